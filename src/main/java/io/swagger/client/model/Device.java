/*
 * Device details that register sends inside RegisterRequest, filled by
 * SessionManager.createDeviceInfo. Each setter stores its value and returns this, so the fields
 * can be set in one chained expression; there are no getters.
 */
package io.swagger.client.model;

public class Device {
    public enum PlatformEnum {
        ANDROID
    }

    private String osName;
    private String deviceGuid;
    private String make;
    private String name;
    private String osVersion;
    private String pushToken;
    /**
     * Null unless setPlatform is called.
     */
    private PlatformEnum platform;

    public Device setOsName(String osName) {
        this.osName = osName;
        return this;
    }

    public Device setDeviceGuid(String deviceGuid) {
        this.deviceGuid = deviceGuid;
        return this;
    }

    public Device setMake(String make) {
        this.make = make;
        return this;
    }

    public Device setName(String name) {
        this.name = name;
        return this;
    }

    public Device setOsVersion(String osVersion) {
        this.osVersion = osVersion;
        return this;
    }

    public Device setPushToken(String pushToken) {
        this.pushToken = pushToken;
        return this;
    }

    public Device setPlatform(PlatformEnum platform) {
        this.platform = platform;
        return this;
    }
}
