// Stand-in for ML Kit's on-device translation (com.google.mlkit.nl.translate), which no registry serves:
// the source and target language a Translator is made for.
package com.google.mlkit.nl.translate;

/**
 * Holds the source and target language codes a Translator is made for; the builder starts both at
 * English.
 */
public final class TranslatorOptions {
    private final String sourceLanguage;
    private final String targetLanguage;

    private TranslatorOptions(String sourceLanguage, String targetLanguage) {
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
    }

    public String getSourceLanguage() {
        return sourceLanguage;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public static final class Builder {
        private String sourceLanguage = TranslateLanguage.ENGLISH;
        private String targetLanguage = TranslateLanguage.ENGLISH;

        public Builder setSourceLanguage(String language) {
            sourceLanguage = language;
            return this;
        }

        public Builder setTargetLanguage(String language) {
            targetLanguage = language;
            return this;
        }

        public TranslatorOptions build() {
            return new TranslatorOptions(sourceLanguage, targetLanguage);
        }
    }
}
