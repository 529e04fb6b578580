/*
 * Lets the user take an image with the camera or pick one from the gallery through
 * FilePickerHelper, and hands its absolute path to imagePickerListener. A gallery file is passed
 * on as it is, provided it exists and is not empty. A camera photo is first decoded, down-sampled
 * towards 1024 by 1024 pixels, turned upright from its EXIF orientation and then written as PNG
 * into a new file named by the current millis; that file's path is what gets returned. In both
 * cases the dialog dismisses itself as soon as the helper reports back.
 * handleSamplingAndRotationBitmap drives calculateInSampleSize, rotateImageIfRequired and
 * rotateImage, and writeBitmap does the final compression.
 */
package com.app.knimbusnewapp.fragments.dialogs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.app.knimbusnewapp.databinding.LayoutImagePickerDialogBinding
import com.app.knimbusnewapp.util.FilePickerHelper
import com.app.knimbusnewapp.util.Utils
import com.app.knimbusnewapp.util.showToast

import java.io.File
import java.io.IOException
import java.util.Calendar

import kotlin.math.roundToInt

/**
 * Offers camera or gallery. imagePickerListener receives the absolute path of the chosen or
 * re-encoded image. The defaults are only for the system's re-creation, which closes the dialog.
 */
class ImagePickerDialog(
    val imagePickerListener: ((String) -> Unit)? = null,
    val filePickerHelper: FilePickerHelper? = null
) : BaseDialogFragment() {

    /**
     * Epoch millis used as the output file's name. It is set again just before createFile, so each
     * capture gets the current moment.
     */
    internal var time: Long = 0
    private lateinit var binding: LayoutImagePickerDialogBinding
    /**
     * The file the camera helper reported, kept as the source that gets decoded.
     */
    internal var photo: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, the dialog has lost its listener and picker, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutImagePickerDialogBinding.inflate(inflater)

        binding.apply {
            tvCamera.setOnClickListener {
                // With a null helper, tapping the camera option does nothing.
                filePickerHelper?.openCamera { _, mFile ->
                    dismiss()

                    //when picture is captured successfully
                    if (mFile != null && mFile.exists() && mFile.length() > 0) {
                        var f: File? = null
                        time = Calendar.getInstance().timeInMillis
                        photo = mFile

                        val bitmap =
                            handleSamplingAndRotationBitmap(requireContext(), Uri.fromFile(photo))
                        // A null bitmap leaves f null, so the check below shows the error toast
                        // instead of returning a path.
                        if (bitmap != null) {
                            time = Calendar.getInstance().timeInMillis
                            try {
                                f = createFile(time)
                                if (f != null && f.exists()) {
                                    // Removes any file already under that name so that the new
                                    // image replaces it.
                                    f.delete()
                                }
                                if (f != null)
                                    // PNG is lossless, so Bitmap.compress ignores the quality
                                    // value of 85 for this format.
                                    f.writeBitmap(
                                        bitmap,
                                        Bitmap.CompressFormat.PNG,
                                        85
                                    )
                            } catch (e: Exception) {
                                // Any failure while writing ends here, with a toast and no
                                // callback.
                                showToast(requireContext(), "Unknown Error Occurred")
                                return@openCamera
                            }

                        }
                        if (f != null) {
                            returnPath(f.absolutePath)
                        } else {
                            showToast(requireContext(), "Unknown Error Occurred")
                        }
                    }

                }
            }

            tvGallery.setOnClickListener {
                // With a null helper, tapping the gallery option does nothing.
                filePickerHelper?.pickImage { _, file ->
                    dismiss()

                    // A null file fails the == true test and is skipped silently.
                    if (file?.exists() == true && file.length() > 0) {
                        val path = file.absolutePath
                        returnPath(path)
                    }
                }
            }

            btnCancel.setOnClickListener {
                dismiss()
            }
        }
        return binding.root
    }

    @Throws(IOException::class)
    fun handleSamplingAndRotationBitmap(context: Context, selectedImage: Uri?): Bitmap? {
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in and no pixels are
        // decoded. This first pass reads the stream just to learn the size.
        options.inJustDecodeBounds = true
        var imageStream = selectedImage?.let {
            context.contentResolver.openInputStream(it)
        }
        BitmapFactory.decodeStream(imageStream, null, options)
        imageStream?.close()

        // Calculate inSampleSize
        options.inSampleSize =
            calculateInSampleSize(options, 1024, 1024)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false

        // A second stream is opened because the bounds pass has already read and closed the first
        // one.
        imageStream = if (selectedImage != null) {
            context.contentResolver.openInputStream(selectedImage)
        } else {
            null
        }

        // use closes the stream whether decoding succeeds or throws.
        val img = imageStream.use { BitmapFactory.decodeStream(it, null, options) }
        return rotateImageIfRequired(context, img, selectedImage)
    }


    @Throws(IOException::class)
    private fun rotateImageIfRequired(context: Context, img: Bitmap?, selectedImage: Uri?): Bitmap? {

        // A third stream is opened just for the EXIF data, which is read from the start of the
        // file.
        val  imageStream = if (selectedImage != null) {
            context.contentResolver.openInputStream(selectedImage)
        } else {
            null
        }

        // Above API 23, EXIF is read from the stream through the InputStream constructor. At 23
        // and below, the path-based constructor is used instead.
        val ei: ExifInterface = if (Build.VERSION.SDK_INT > 23) {
            if (imageStream != null) {
                imageStream.use { ExifInterface(it) }
            } else {
                // With no stream or no path, this returns null even when a bitmap was decoded. The
                // camera flow treats that null as a failure and shows the toast.
                return null
            }
        } else {
            if (selectedImage != null && selectedImage.path != null) {
                ExifInterface(selectedImage.path!!)
            } else {
                return null
            }
        }


        if (img == null) {
            return null
        }
        // A missing tag reads as ORIENTATION_NORMAL. That case, along with the mirrored
        // orientations, falls through to else and keeps the bitmap unchanged.
        val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(img, 90)
            ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(img, 180)
            ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(img, 270)
            else -> img
        }
    }

    private fun rotateImage(img: Bitmap, degree: Int): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degree.toFloat())
        // Filtering smooths the rotated pixels. At 90 or 270 degrees the width and height swap, so
        // a 1024 by 768 bitmap becomes 768 by 1024.
        val rotatedImg = Bitmap.createBitmap(img, 0, 0, img.width, img.height, matrix, true)
        // The source bitmap is recycled, so callers may use only the returned one.
        img.recycle()
        return rotatedImg
    }

    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // The pair is built height first, matching the order of the destructured names.
        val (height: Int, width: Int) = options.run { outHeight to outWidth }
        var inSampleSize = 1

        // An image no larger than the requested size on either side keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {

            // Example for a 4000 by 3000 photo: heightRatio is 3000/1024 ≈ 2.93, which rounds to
            // 3; widthRatio is 4000/1024 ≈ 3.91, which rounds to 4. The smaller value, 3, is
            // taken.
            val heightRatio: Int = (height.toFloat() / reqHeight.toFloat()).roundToInt()
            val widthRatio: Int = (width.toFloat() / reqWidth.toFloat()).roundToInt()

            // Start from the smaller of the rounded height and width ratios.
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into the memory and a second
            // inSampleSize scaling must be performed to arrive at an image
            // that will definitely fit.
            val totalPixels: Float = (width * height).toFloat()

            // Anything more than 2x the requested pixels we'll sample down further
            val totalReqPixelsCap: Float = (reqWidth * reqHeight * 2).toFloat()

            // Continuing the 4000 by 3000 example: 12,000,000 / 9 ≈ 1.33 million, which is under
            // the cap of 2,097,152, so the size stays 3. For an 8000 by 1000 panorama, the start
            // is 1; 8,000,000 exceeds the cap, so the loop steps to 2, where 8,000,000 / 4 =
            // 2,000,000 fits. BitmapFactory rounds the final value down to a power of two when
            // decoding.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++
            }
        }
        return inSampleSize
    }

    internal fun createFile(time: Long): File {
        // This directory may be null when external storage is not available. It is created only
        // when it is non-null and missing.
        val storageDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (storageDir != null && !storageDir.exists()) {
            storageDir.mkdirs()
        }
        // The name is the millis value followed by .jpg, so a time of 1234 gives 1234.jpg.
        return File(storageDir, "$time.jpg")
    }

    private fun saveGalleyNoteAndGetPath(data: Uri?, context: Context, time: Long): String {
        return Utils.decodeUriToBitmap(context, data, time)
    }

    internal fun returnPath(path: String) {
        // When the listener is null, the path is dropped.
        imagePickerListener?.invoke(path)
    }

}

const val RC_TAKE_PHOTO = 1

/**
 * Opens the file for writing and replaces any earlier content. use closes the stream after
 * compress and flush, even if either of them throws.
 */
internal fun File.writeBitmap(bitmap: Bitmap, format: Bitmap.CompressFormat, quality: Int) {
    outputStream().use { out ->
        bitmap.compress(format, quality, out)
        out.flush()
    }
}
