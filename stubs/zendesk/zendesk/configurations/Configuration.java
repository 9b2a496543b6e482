/*
 * Stands in for zendesk.configurations.Configuration of the Zendesk Support SDK (not served by any
 * registry): the settings a help-desk screen is opened with. Here it carries the ticket custom
 * fields set through RequestActivity.builder().withCustomFields(...).config().
 */
package zendesk.configurations;

import java.util.List;

import zendesk.support.CustomField;

public class Configuration {

    private final List<CustomField> customFields;

    public Configuration(List<CustomField> customFields) {
        this.customFields = customFields;
    }

    public List<CustomField> getCustomFields() {
        return customFields;
    }
}
