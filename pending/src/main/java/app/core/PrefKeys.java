package app.core;

/**
 * Each string names its qualifier, so editing a string changes which key is looked up.
 */
public final class PrefKeys {

    public static final or.b_2 ACCOUNT_TOKEN_KEY = AccessParametersMapper.qualifier("ACCOUNT_TOKEN_SINGLE");

    public static final or.b_2 APP_IN_FOREGROUND_KEY = AccessParametersMapper.qualifier("APP_IS_IN_FOREGROUND");

    public static final or.b_2 BASE_ENVIRONMENT_TOKEN_KEY = AccessParametersMapper.qualifier("BASE_ENVIRONMENT_TOKEN_PREF");
}
