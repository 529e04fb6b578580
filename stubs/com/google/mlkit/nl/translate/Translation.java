// Stand-in for ML Kit's on-device translation (com.google.mlkit.nl.translate), which no registry serves.
// No translation model is rebuilt here: the model "download" succeeds at once and translate hands back
// the text it was given, unchanged, as an already-successful Task.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.common.model.DownloadConditions;

public final class Translation {
    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new PassThroughTranslator(options);
    }

    private static final class PassThroughTranslator implements Translator {
        private final TranslatorOptions options;

        PassThroughTranslator(TranslatorOptions options) {
            this.options = options;
        }

        @Override
        public Task<Void> downloadModelIfNeeded(DownloadConditions conditions) {
            return Tasks.forResult(null);
        }

        @Override
        public Task<String> translate(String text) {
            return Tasks.forResult(text);
        }

        @Override
        public void close() {
        }

        @Override
        public String toString() {
            return "Translator(" + options.getSourceLanguage() + "->" + options.getTargetLanguage() + ", pass-through)";
        }
    }
}
