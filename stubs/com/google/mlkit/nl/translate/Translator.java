// Stand-in for ML Kit's on-device translation (com.google.mlkit.nl.translate), which no registry serves:
// a translator for one language pair. Its results are Tasks of the real play-services-tasks.
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.DownloadConditions;

public interface Translator {
    /** Makes the language model available; the task succeeds once it is. */
    Task<Void> downloadModelIfNeeded(DownloadConditions conditions);

    /** Translates text; the task's result is the translated text. */
    Task<String> translate(String text);

    /** Releases the translator; it is not used afterwards. */
    void close();
}
