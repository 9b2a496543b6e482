/*
 * Stands in for zendesk.support.requestlist.RequestListActivity of the Zendesk Support SDK (not
 * served by any registry): the user's support requests ("Report an issue"). This AppCompat activity,
 * like the SDK's screens, shows its title and the ticket custom fields a new request would carry.
 */
package zendesk.support.requestlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import zendesk.configurations.Configuration;

public class RequestListActivity extends AppCompatActivity {

    private static final String EXTRA_TEXT = "zendesk.support.requestlist.text";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("My requests");
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(getIntent().getStringExtra(EXTRA_TEXT));
        setContentView(text);
    }

    public static class Builder {

        public void show(Context context, Configuration configuration) {
            String text = "My requests (Report an issue)"
                    + "\nRequest fields: " + configuration.getCustomFields();
            context.startActivity(new Intent(context, RequestListActivity.class).putExtra(EXTRA_TEXT, text));
        }
    }
}
