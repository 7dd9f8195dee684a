package app.api;

/**
 * Factory for creating key names
 */
public final class KeyNameFactory {
    public static KeyNameFactory instance;

    /**
     * Returns a new AliasKeyStore on every call.
     */
    public final AliasKeyStore createKeyName(String keyName) {
        return new AliasKeyStore(keyName);
    }

}
