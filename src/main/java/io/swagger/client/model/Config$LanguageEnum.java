package io.swagger.client.model;

/**
 * Languages of the API; value is what the X-language-key header carries.
 */
public enum Config$LanguageEnum {
    EN_US("en-US");

    public String value;

    Config$LanguageEnum(String value) {
        this.value = value;
    }
}
