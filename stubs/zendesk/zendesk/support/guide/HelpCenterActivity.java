/*
 * Stands in for zendesk.support.guide.HelpCenterActivity of the Zendesk Support SDK (not served by
 * any registry): the FAQ screen. This AppCompat activity, like the SDK's screens, shows what it was
 * opened with: the article sections, the help centre language, the button settings and the ticket
 * custom fields.
 */
package zendesk.support.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;

import zendesk.configurations.Configuration;
import zendesk.support.Support;

/**
 * Shows a plain text summary of what the builder was given (section ids, help centre locale,
 * button settings and the configuration's custom fields) instead of loading and listing help
 * centre articles as the SDK's screen does.
 */
public class HelpCenterActivity extends AppCompatActivity {

    private static final String EXTRA_TEXT = "zendesk.support.guide.text";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Help Center");
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(getIntent().getStringExtra(EXTRA_TEXT));
        setContentView(text);
    }

    public static class Builder {

        private long[] sectionIds = new long[0];
        private boolean contactUsButtonVisible = true;
        private boolean showConversationsMenuButton = true;

        public Builder withArticlesForSectionIds(long... sectionIds) {
            this.sectionIds = sectionIds;
            return this;
        }

        public Builder withContactUsButtonVisible(boolean contactUsButtonVisible) {
            this.contactUsButtonVisible = contactUsButtonVisible;
            return this;
        }

        public Builder withShowConversationsMenuButton(boolean showConversationsMenuButton) {
            this.showConversationsMenuButton = showConversationsMenuButton;
            return this;
        }

        public void show(Context context, Configuration configuration) {
            String text = "Help Center (FAQs)"
                    + "\nArticle sections: " + Arrays.toString(sectionIds)
                    + "\nLanguage: " + Support.INSTANCE.getHelpCenterLocaleOverride()
                    + "\nContact us button: " + (contactUsButtonVisible ? "shown" : "hidden")
                    + "\nConversations menu: " + (showConversationsMenuButton ? "shown" : "hidden")
                    + "\nRequest fields: " + configuration.getCustomFields();
            context.startActivity(new Intent(context, HelpCenterActivity.class).putExtra(EXTRA_TEXT, text));
        }
    }
}
