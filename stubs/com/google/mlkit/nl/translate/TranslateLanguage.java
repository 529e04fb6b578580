// Stand-in for ML Kit's on-device translation (com.google.mlkit.nl.translate), which no registry serves:
// the language codes the app names. Codes are plain BCP-47 strings, as the app also passes ("en", "hi", ...).
package com.google.mlkit.nl.translate;

public final class TranslateLanguage {
    public static final String ENGLISH = "en";

    private TranslateLanguage() {
    }
}
