package com.app.knimbusnewapp.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File

/**
 * Takes a picture with the camera or picks one from the gallery and hands it on as a file in the
 * app's pictures folder. Its result launchers are registered when it is made, so it is made with
 * its activity or fragment, as a property of it.
 */
class FilePickerHelper private constructor(caller: ActivityResultCaller, private val context: () -> Context) {

    private var callback: ((Boolean, File?) -> Unit)? = null
    private var photo: File? = null

    private val takePicture = caller.registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        callback?.invoke(saved, if (saved) photo else null)
    }

    private val getContent = caller.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val file = uri?.let { copyToPictures(it) }
        callback?.invoke(file != null, file)
    }

    fun openCamera(callback: (Boolean, File?) -> Unit) {
        this.callback = callback
        val ctx = context()
        photo = newPicture(ctx)
        takePicture.launch(FileProvider.getUriForFile(ctx, ctx.packageName + ".provider", photo!!))
    }

    fun pickImage(callback: (Boolean, File?) -> Unit) {
        this.callback = callback
        getContent.launch("image/*")
    }

    private fun copyToPictures(uri: Uri): File? {
        val ctx = context()
        val file = newPicture(ctx)
        val input = ctx.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file
    }

    private fun newPicture(ctx: Context): File {
        val dir = ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        dir?.mkdirs()
        return File(dir, "${System.currentTimeMillis()}.jpg")
    }

    companion object {
        @JvmStatic
        fun getInstance(activity: ComponentActivity) = FilePickerHelper(activity) { activity }

        @JvmStatic
        fun getInstance(fragment: Fragment) = FilePickerHelper(fragment) { fragment.requireContext() }
    }
}
