/*
 * Stands in for zendesk.support.request.RequestActivity of the Zendesk Support SDK (not served by
 * any registry). The app only uses its builder, to make the Configuration (the ticket custom
 * fields) that the help centre and the request list are opened with.
 */
package zendesk.support.request;

import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;

public final class RequestActivity {

    private RequestActivity() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private List<CustomField> customFields;

        public Builder withCustomFields(List<CustomField> customFields) {
            this.customFields = customFields;
            return this;
        }

        public Configuration config() {
            return new Configuration(customFields);
        }
    }
}
