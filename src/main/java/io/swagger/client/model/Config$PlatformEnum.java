package io.swagger.client.model;

/**
 * Platforms of the API; value is what the X-platform header carries.
 */
public enum Config$PlatformEnum {
    ANDROID("android");

    public String value;

    Config$PlatformEnum(String value) {
        this.value = value;
    }
}
