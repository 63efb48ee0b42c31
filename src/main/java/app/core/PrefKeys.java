/*
 * Koin named qualifiers built from these strings. A definition and the place that injects it must
 * use the same qualifier for Koin to resolve it.
 */
package app.core;

import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

public final class PrefKeys {

    public static final StringQualifier ACCOUNT_TOKEN_KEY = QualifierKt.named("ACCOUNT_TOKEN_SINGLE");

    public static final StringQualifier APP_IN_FOREGROUND_KEY = QualifierKt.named("APP_IS_IN_FOREGROUND");

    public static final StringQualifier BASE_ENVIRONMENT_TOKEN_KEY = QualifierKt.named("BASE_ENVIRONMENT_TOKEN_PREF");
}
