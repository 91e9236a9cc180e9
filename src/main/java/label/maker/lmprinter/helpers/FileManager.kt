/*
 * Keeps downloadable assets in local storage and fetches them from an S3 bucket through
 * TransferUtility when no local copy exists. The assets are a model archive, template and element
 * zip archives, sticker and background images, and neon font JSON. Most fetch methods follow the
 * same path: build a local directory and file, creating the directory if it is absent. If the file
 * is already present they either report success directly or extract it; otherwise they check the
 * network, build a TransferUtility from the shared AWSClient S3 client and download to that file.
 * Zip archives are unpacked by extractFile on Dispatchers.IO, and the result goes back to the
 * caller's StorageFileListener through a task launched on Dispatchers.Main.
 */
package label.maker.lmprinter.helpers

import android.content.Context
import android.graphics.Bitmap
import android.util.Log

import com.amazonaws.mobile.client.AWSMobileClient
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

import kotlin.math.roundToLong

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import label.maker.lmprinter.R
import label.maker.lmprinter.extensions.append
import label.maker.lmprinter.extensions.isNetworkAvailable
import label.maker.lmprinter.ui.editing.TextArtTab
import label.maker.lmprinter.ui.templates.model.CategoryTemplatedModel
import label.maker.lmprinter.ui.templates.model.TemplateModel

import net.lingala.zip4j.ZipFile

/**
 * The type File manager.
 */
class FileManager {

    /**
     * The interface Storage file listener.
     */
    interface StorageFileListener {
        /**
         * On error.
         *
         * @param title   the title
         * @param message the message
         */
        fun onError(title: String, message:String)

        /**
         * On completion.
         *
         * @param success the success
         */
        fun onCompletion(success: Boolean)

        /**
         * On progress.
         *
         * @param progress the progress
         */
        fun onProgress(progress: Long)
    }

    /**
     * Reports whether the tags folder is in place. copyTagsFileToStorage calls onCompletion(true)
     * directly when the folder already exists, and otherwise passes this listener to
     * CopyTagsFileTask.
     */
    interface TagsExtractionListener {
        fun onCompletion(success: Boolean)
    }

    companion object {
        /**
         * The single instance callers use. FileManager declares no fields, so sharing it carries
         * no state from one call to the next.
         */
        val shared = FileManager()
    }

    /**
     * Makes sure the background-eraser model is unpacked under Properties.modelStoragePath,
     * working inside a Dispatchers.IO coroutine. If the zip and aa/aa.pb are present, the listener
     * goes to BgEraserModelReadyTask. If the zip and folder exist without aa.pb, both are deleted
     * and BgEraserModelMissingTask runs. A zip with no folder is extracted. With no zip, it is
     * downloaded when online, or BgEraserOfflineTask runs when offline.
     */
    fun checkIfBgEraserFileExistsOrDownload(listener: StorageFileListener, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            val directory = File(Properties.modelStoragePath)
            if (!directory.exists()) {
                // mkdirs also creates missing parent folders, so the File(directory, ...) calls
                // below have a place to write.
                directory.mkdirs()
            }
            // The archive sits directly in the model directory. Extraction writes to the same path
            // with .zip removed, which gives the aa folder checked next.
            val file = File(directory, "aa.zip")
            if (file.exists() && !file.isDirectory) {
                val folder = File(Properties.modelStoragePath + "/aa")
                if (folder.exists() && folder.isDirectory) {
                    // check for aa.pb file availability,
                    val pbFile = File(Properties.modelStoragePath + "/aa/aa.pb")
                    // A folder alone is not enough: the model counts as ready only when aa.pb is
                    // inside it.
                    if(pbFile.exists()){
                        launch(Dispatchers.Main, block = BgEraserModelReadyTask(listener))
                    } else {
                        // Both the archive and the folder are removed, so the next call finds no
                        // zip and takes the download branch.
                        file.delete()
                        folder.delete()
                        launch(Dispatchers.Main, block = BgEraserModelMissingTask(listener, context))
                    }
                } else {
                    // This already runs on the IO dispatcher. The Boolean from extraction is then
                    // handed to ReportCompletionTask on the main dispatcher.
                    val success = extractModelFile(file)
                    launch(Dispatchers.Main, block = ReportCompletionTask(listener, success))
                }
            } else {
                // Network availability is checked before any S3 setup. When offline,
                // BgEraserOfflineTask is launched on the main dispatcher so the caller is told
                // from the main thread.
                val isConnected = context.isNetworkAvailable()
                if (isConnected) {
                    // Without an S3 client the coroutine returns here, and the listener receives
                    // no callback.
                    val s3Client = AWSClient.shared.s3Client ?: return@launch
                    // The download writes straight into aa.zip. BgEraserModelDownloadListener is
                    // given this manager, that file and the caller's listener to handle the
                    // transfer's callbacks.
                    TransferUtility.builder()
                        .context(context)
                        .awsConfiguration(AWSMobileClient.getInstance().configuration)
                        .s3Client(s3Client)
                        .build()
                        .download("example-bucket", "PosterMaker/bgModel/aa.zip", file)
                        .setTransferListener(BgEraserModelDownloadListener(this@FileManager, file, listener))
                } else {
                    launch(Dispatchers.Main, block = BgEraserOfflineTask(listener, context))
                }
            }
        }
    }

    /**
     * Opens the model archive with a fixed password and unpacks it beside itself, into a folder
     * named by its path with ".zip" removed, so .../aa.zip becomes .../aa. Any exception during
     * extraction becomes false instead of propagating.
     */
    private fun extractModelFile(modelFile: File): Boolean {
        val zipFile = ZipFile(modelFile, "ZIP_PASSWORD_PLACEHOLDER".toCharArray())
        return try {
            zipFile.extractAll(modelFile.absolutePath.replace(".zip", ""))
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Runs on the caller's thread up to the branch. An existing fonts.zip under
     * Properties.storagePath passes the listener to FontsDirectoryCheckTask on Dispatchers.IO.
     * Being offline yields onError with the localized network strings.
     */
    fun checkIfFontsExistsOrDownload(listener: StorageFileListener, context: Context) {
        val directory = File(Properties.storagePath)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, "fonts.zip")
        if (file.exists() && !file.isDirectory) {
           CoroutineScope(Dispatchers.IO).launch(block = FontsDirectoryCheckTask(listener))
        } else {
            val isConnected = context.isNetworkAvailable()
            if (isConnected) {

                try {
                    // Any exception from MixPanelClass.shared.fontsDownloadingStarted is
                    // swallowed, so it cannot reach the caller.
                    MixPanelClass.shared.fontsDownloadingStarted()
                } catch (ex: Exception) {}
            } else {
                listener.onError(
                    context.resources.getString(R.string.network_error),
                    context.resources.getString(R.string.please_check_your_internet_connection_and_try_again)
                )
            }
        }
    }

    /**
     * Creates the storage root first so the tags folder has a parent. When storagePath/tags is
     * missing, or exists as a plain file, copying is delegated to CopyTagsFileTask on
     * Dispatchers.IO. Otherwise onCompletion(true) is called at once on the caller's thread.
     */
    fun copyTagsFileToStorage(context: Context, listener: TagsExtractionListener) {
        createRootDirectory()
        val tagsDirectory = File(Properties.storagePath, "tags")
        if (!tagsDirectory.exists() || !tagsDirectory.isDirectory) {
            CoroutineScope(Dispatchers.IO).launch(block = CopyTagsFileTask(context, this, listener))
        } else {
            listener.onCompletion(true)
        }
    }


    /**
     * Fetch template for other categories.
     *
     * @param model         the category template model
     * @param superCategory name of the parent category
     * @param listener      the listener
     * @param context       the context
     */
    fun fetchTemplateForOtherCategories(model: CategoryTemplatedModel, superCategory: String, listener: StorageFileListener, context: Context) {
        // The local cache is storagePath/superCategory/categoryName. The S3 key used below is
        // LabelMaker/superCategory/categoryName/Source/ followed by the same archive name.
        val directory = File(Properties.storagePath + "/"+superCategory + "/" + model.categoryName)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, model.fileName.append(".zip"))
        // A cached archive is extracted again on every call, without checking for an already
        // unpacked folder. Extraction runs on Dispatchers.IO and the result is reported from
        // Dispatchers.Main.
        if (file.exists() && !file.isDirectory) {
            CoroutineScope(Dispatchers.IO).launch {
                val success = extractFile(file)
                launch(Dispatchers.Main, block = ReportCompletionTask(listener, success))
            }
        } else {
            val isConnected = context.isNetworkAvailable()
            if (isConnected) {
                // A missing S3 client ends the call with no listener callback.
                val s3Client = AWSClient.shared.s3Client ?: return
                TransferUtility.builder()
                        .context(context)
                        .awsConfiguration(AWSMobileClient.getInstance().configuration)
                        .s3Client(s3Client)
                        .build()
                        .download("example-bucket", "LabelMaker/"+superCategory +"/"+model.categoryName+"/Source/"+model.fileName.append(".zip"), file)
                        .setTransferListener(object : TransferListener {
                            override fun onStateChanged(id: Int, state: TransferState) {
                                // Only COMPLETED and FAILED are acted on; every other transfer
                                // state is ignored here.
                                if (state == TransferState.COMPLETED) {
                                    CoroutineScope(Dispatchers.IO).launch {
                                        val success = extractFile(file)
                                        launch(Dispatchers.Main, block = ReportCompletionTask(listener, success))
                                    }
                                } else if (state == TransferState.FAILED) {
                                    // The partial file is deleted so the next call does not treat
                                    // it as a finished archive and try to extract it.
                                    file.delete()
                                    listener.onCompletion(false)
                                }
                            }

                            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                                // Turns bytes into a whole percentage: 512 of 2048 bytes gives
                                // 25.0 and reports 25. When bytesTotal is 0 and nothing has
                                // arrived, 0.0/0 is NaN and roundToLong throws. The catch then
                                // reports 0, as it also does if onProgress itself throws.
                                val percentage = bytesCurrent.toDouble() * 100 / bytesTotal
                                try {
                                    listener.onProgress(percentage.roundToLong())
                                } catch (e: Exception) {
                                    listener.onProgress(0)
                                }
                            }

                            override fun onError(id: Int, ex: Exception) {
                                // Only logs. The listener hears about failure through the FAILED
                                // state handled in onStateChanged, not from here.
                                Log.v("zipFileCheck__", "Error: "+ex);
                            }
                        })
            } else {
                listener.onError(
                    "Network Error",
                    "Please check your internet connection and try again")
            }
        }
    }

    /**
     * Fetch a watercolor sticker image.
     *
     * @param model         the category template model
     * @param superCategory name of the parent category
     * @param listener      the listener
     * @param context       the context
     */
    fun fetchTemplateForWatercolorStickers(model: CategoryTemplatedModel, superCategory: String, listener: StorageFileListener, context: Context) {
        // Uses the same local folder layout as fetchTemplateForOtherCategories, but the asset is a
        // single .png that needs no extraction. Its S3 key has no Source folder.
        val directory = File(Properties.storagePath + "/"+superCategory + "/" + model.categoryName)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, model.fileName.append(".png"))
        if (file.exists() && !file.isDirectory) {
            // An existing sticker is reported through WatercolorStickerExistsTask, launched on
            // Dispatchers.IO.
            CoroutineScope(Dispatchers.IO).launch(block = WatercolorStickerExistsTask(listener))
        } else {
            val isConnected = context.isNetworkAvailable()
            if (isConnected) {
                val s3Client = AWSClient.shared.s3Client ?: return
                TransferUtility.builder()
                        .context(context)
                        .awsConfiguration(AWSMobileClient.getInstance().configuration)
                        .s3Client(s3Client)
                        .build()
                        .download("example-bucket", "LabelMaker/"+superCategory +"/"+model.categoryName+"/"+model.fileName.append(".png"), file)
                        .setTransferListener(WatercolorStickerDownloadListener(listener))
            } else {
                listener.onError(
                    "Network Error",
                    "Please check your internet connection and try again")
            }
        }
    }

    /**
     * Fetch a neon font template.
     *
     * @param index   id of the font
     * @param listener      the listener
     * @param context       the context
     */
    fun fetchNeonTemplate(index: Int, context: Context, listener: StorageFileListener) {
        // Neon font templates are stored flat under NeonFonts, one JSON file per index. Index 3,
        // for example, is NeonFonts/3.json locally and LabelMaker/Fonts/NeonFonts/Source/3.json in
        // the bucket.
        val directory = File(Properties.storagePath + "/NeonFonts")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, "$index.json")
        if (file.exists() && !file.isDirectory) {
            // A cached file completes synchronously on the caller's thread. A download completes
            // through NeonTemplateDownloadListener instead.
            listener.onCompletion(true)
        } else {
            val isConnected = context.isNetworkAvailable()
            if (isConnected) {
                val s3Client = AWSClient.shared.s3Client ?: return
                TransferUtility.builder()
                    .context(context)
                    .awsConfiguration(AWSMobileClient.getInstance().configuration)
                    .s3Client(s3Client)
                    .build()
                    .download(
                        "example-bucket",
                        "LabelMaker/Fonts/NeonFonts/Source/$index.json",
                        file
                    )
                    .setTransferListener(NeonTemplateDownloadListener(listener))
            } else {
                listener.onError(
                    context.resources.getString(R.string.network_error),
                    context.resources.getString(R.string.please_check_your_internet_connection_and_try_again)
                )
            }
        }
    }

    /**
     * Fetch template model from saved in storage, or from S3 Cloud.
     *
     * @param model         the category model
     * @param listener      the listener
     * @param context       the context
     */
    fun fetchTemplate(model: CategoryTemplatedModel, listener: StorageFileListener, context: Context, parentCategoryName: String = "Templates/Bookcover") {
        // The local folder uses only categoryName, not parentCategoryName, so the cache is keyed
        // by category and file name. The S3 key also includes the parent, which defaults to
        // Templates/Bookcover.
        val directory = File(Properties.storagePath + "/" + model.categoryName)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, model.fileName.append(".zip"))
        if (file.exists() && !file.isDirectory) {
            CoroutineScope(Dispatchers.IO).launch {
                val success = extractFile(file)
                launch(Dispatchers.Main, block = ReportCompletionTask(listener, success))
            }
        } else {
            val isConnected = context.isNetworkAvailable()
            if (isConnected) {
                val s3Client = AWSClient.shared.s3Client ?: return
                TransferUtility.builder()
                        .context(context)
                        .awsConfiguration(AWSMobileClient.getInstance().configuration)
                        .s3Client(s3Client)
                        .build()
                        .download("example-bucket", "LabelMaker/"+parentCategoryName+"/"+model.categoryName+"/Source/"+model.fileName.append(".zip"), file)
                        .setTransferListener(object : TransferListener {
                            override fun onStateChanged(id: Int, state: TransferState) {
                                if (state == TransferState.COMPLETED) {
                                    CoroutineScope(Dispatchers.IO).launch {
                                        val success = extractFile(file)
                                        launch(Dispatchers.Main, block = ReportCompletionTask(listener, success))
                                    }
                                } else if (state == TransferState.FAILED) {
                                    file.delete()
                                    listener.onCompletion(false)
                                }
                            }

                            override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                                val percentage = bytesCurrent.toDouble() * 100 / bytesTotal
                                try {
                                    listener.onProgress(percentage.roundToLong())
                                } catch (e: Exception) {
                                    listener.onProgress(0)
                                }
                            }

                            override fun onError(id: Int, ex: Exception) {
                                // Unlike fetchTemplateForOtherCategories, transfer errors reach
                                // the caller here, with an empty message when the exception has no
                                // localized message. If the transfer also moves to FAILED,
                                // onCompletion(false) follows, so a caller may see both.
                                listener.onError(context.resources.getString(R.string.something_went_wrong), ex.localizedMessage ?: "")
                            }
                        })
            } else {
                listener.onError(
                    context.resources.getString(R.string.network_error),
                    context.resources.getString(R.string.please_check_your_internet_connection_and_try_again)
                )
            }
        }
    }

    /**
     * Opens the archive with a fixed password and unpacks everything beside it, into a folder
     * named by its path with ".zip" removed, so Templates/card.zip goes to Templates/card. Any
     * exception while extracting turns into false, so callers only learn success or failure.
     */
    internal fun extractFile(zipFile: File): Boolean {
        val zip = ZipFile(zipFile, "ZIP_PASSWORD_PLACEHOLDER".toCharArray())
        return try {
            zip.extractAll(zipFile.absolutePath.replace(".zip", ""))
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Reads the file line by line and ends each line, the last included, with a newline, so lines
     * "a" and "b" give "a\nb\n". FileReader decodes with the platform default charset.
     */
    fun readJsonFile(file: File): String {
        val reader = BufferedReader(FileReader(file))
        val stringBuilder = StringBuilder()
        var line = reader.readLine()
        while (line != null) {
            stringBuilder.append(line).append("\n")
            line = reader.readLine()
        }
        reader.close()

        // Return the JSON string
        return stringBuilder.toString()
    }

    /**
     * Create root directory for template storage
     */
    fun createRootDirectory() {
        // mkdirs creates any missing parent folders too; an existing directory is left as it is.
        val labelMaker = File(Properties.storagePath)
        if (!labelMaker.exists()) {
            labelMaker.mkdirs()
        }
    }

    /**
     * Delete stored directory.
     *
     * @param file the dir
     */
    fun deleteDirectory(file: File) {
        // Does nothing when the path is a plain file or does not exist. Each child is removed with
        // deleteRecursively before the now-empty directory itself is deleted, since deleting a
        // directory fails while it still has entries.
        if (file.isDirectory()) {
            val children = file.list()
            // list() returns null on an I/O error. In that case no children are removed, but the
            // delete below is still attempted.
            if (children != null) {
                for (i in children.indices) {
                    val child = File(file, children[i])
                    child.deleteRecursively()
                }
            }
            file.delete()
        }
    }

    /**
     * Loads test.json from the app assets, tries to parse it with TemplateModel.fromJson and
     * prints the result. Failure to open or read the asset propagates as declared, while parse
     * failures are caught and only printed as a stack trace.
     */
    @Throws(IOException::class)
    fun verifyTemplateJson(context: Context) {
        // Open the file using the AssetManager
        val inputStream = context.assets.open("test.json")

        // Read the contents of the file into a string
        val jsonString = inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }

        // Parse the JSON string into a model object
        val model: TemplateModel?

        try {
            // trimIndent strips the common leading whitespace and a blank first and last line
            // before parsing.
            model = TemplateModel.fromJson(jsonString.trimIndent())
            println(model)
        } catch (e: Exception) {
            // Handle the exception
            e.printStackTrace()
        }
    }


    /**
     * Overlay archives are kept in Thumbnail/Overlays under the external files directory of
     * MyApplication's context, not the passed context. They are downloaded from
     * LabelMaker/Overlays/ followed by the archive name. Cached and freshly downloaded archives
     * are both unpacked with extractFile.
     */
    fun downloadOverlayZipFile(context: Context, fileName: String, listener: StorageFileListener) {
        val directory = File(MyApplication.instance.applicationContext.getExternalFilesDir(null).toString()+ "/Thumbnail/Overlays")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, fileName.append(".zip"))
        if (file.exists() && !file.isDirectory) {
            Log.v("downloadingBGG__", "File Already Exists");
            CoroutineScope(Dispatchers.IO).launch {
                val success = extractFile(file)
                launch(Dispatchers.Main, block = ReportCompletionTask(listener, success))
            }
        } else {
            val isConnected = context.isNetworkAvailable()
            if (isConnected) {
                Log.v("downloadingBGG__", "Downloading");
                val s3Client = AWSClient.shared.s3Client ?: return
                TransferUtility.builder()
                    .context(context)
                    .awsConfiguration(AWSMobileClient.getInstance().configuration)
                    .s3Client(s3Client)
                    .build()
                    .download("example-bucket", "LabelMaker/Overlays/"+fileName.append(".zip"), file)
                    .setTransferListener(object : TransferListener {
                        override fun onStateChanged(id: Int, state: TransferState) {
                            Log.v("downloadingBGG__", "State:: "+state);
                            if (state == TransferState.COMPLETED) {
                                CoroutineScope(Dispatchers.IO).launch {
                                    val success = extractFile(file)
                                    launch(Dispatchers.Main, block = ReportCompletionTask(listener, success))
                                }
                            } else if (state == TransferState.FAILED) {
                                file.delete()
                                listener.onCompletion(false)
                            }
                        }

                        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                            val percentage = bytesCurrent.toDouble() * 100 / bytesTotal
                            try {
                                listener.onProgress(percentage.roundToLong())
                            } catch (e: Exception) {
                                listener.onProgress(0)
                            }
                        }

                        // The exception parameter is nullable here, so its message is read with a
                        // safe call. Errors are only logged, and the listener is not notified from
                        // this callback.
                        override fun onError(id: Int, ex: Exception?) {
                            Log.v("downloadingBGG__", "DownloadingError:: "+ex?.message);
                        }
                    })
            } else {
                listener.onError(
                    context.resources.getString(R.string.network_error),
                    context.resources.getString(R.string.please_check_your_internet_connection_and_try_again)
                )
            }
        }
    }


    /**
     * Text-art assets are placed and named using tab.path and tab.downloadingExtension. Only the
     * Monograms tab adds a catName folder, both locally and in the S3 key. A cached Neon file
     * completes at once without extraction, while every other tab's cached file is unpacked with
     * extractFile.
     */
    fun downloadTextArtZipFile(context: Context, catName: String, tab: TextArtTab, fileName: String, listener: StorageFileListener) {
        val filePath = if (tab == TextArtTab.Monograms) {
            "${MyApplication.instance.applicationContext.getExternalFilesDir(null)}/Thumbnail/TextArts/${tab.path}/${catName}"
        } else {
            "${MyApplication.instance.applicationContext.getExternalFilesDir(null)}/Thumbnail/TextArts/${tab.path}"
        }
        val directory = File(filePath)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, fileName.append(tab.downloadingExtension))
        if (file.exists() && !file.isDirectory) {
            if (tab == TextArtTab.Neon) {
                listener.onCompletion(true)
            } else {
                CoroutineScope(Dispatchers.IO).launch {
                    val success = extractFile(file)
                    launch(Dispatchers.Main, block = ReportCompletionTask(listener, success))
                }
            }
        } else {
            val isConnected = context.isNetworkAvailable()
            if (isConnected) {
                val s3Client = AWSClient.shared.s3Client ?: return
                // The finished transfer is handled by TextArtDownloadListener, which is given the
                // tab, the caller's listener, this manager and the target file.
                TransferUtility.builder()
                    .context(context)
                    .awsConfiguration(AWSMobileClient.getInstance().configuration)
                    .s3Client(s3Client)
                    .build()
                    .download("example-bucket",
                        if(tab == TextArtTab.Monograms) {
                            "LabelMaker/Fonts/${tab.path}/${catName}/Source/${fileName.append(tab.downloadingExtension)}"
                        } else {
                            "LabelMaker/Fonts/${tab.path}/Source/${fileName.append(tab.downloadingExtension)}"
                        }, file)
                    .setTransferListener(TextArtDownloadListener(tab, listener, this, file))
            } else {
                listener.onError(
                    context.resources.getString(R.string.network_error),
                    context.resources.getString(R.string.please_check_your_internet_connection_and_try_again)
                )
            }
        }
    }


    /**
     * Element archives live in Thumbnail/Elements/tabName/catName under the external files
     * directory, mirroring the key LabelMaker/Elements/tabName/catName/Source/ plus the archive
     * name. Caching, download and extraction follow the same steps as downloadOverlayZipFile.
     */
    fun downloadElementZipFile(context: Context, catName: String, tabName: String, fileName: String, listener: StorageFileListener) {
        val directory = File(MyApplication.instance.applicationContext.getExternalFilesDir(null).toString()+ "/Thumbnail/Elements/$tabName/$catName")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, fileName.append(".zip"))
        if (file.exists() && !file.isDirectory) {
            Log.v("downloadingBGG__", "File Already Exists");
            CoroutineScope(Dispatchers.IO).launch {
                val success = extractFile(file)
                launch(Dispatchers.Main, block = ReportCompletionTask(listener, success))
            }
        } else {
            val isConnected = context.isNetworkAvailable()
            if (isConnected) {
                Log.v("downloadingBGG__", "Downloading");
                val s3Client = AWSClient.shared.s3Client ?: return
                TransferUtility.builder()
                    .context(context)
                    .awsConfiguration(AWSMobileClient.getInstance().configuration)
                    .s3Client(s3Client)
                    .build()
                    .download("example-bucket", "LabelMaker/Elements/$tabName/$catName/Source/"+fileName.append(".zip"), file)
                    .setTransferListener(object : TransferListener {
                        override fun onStateChanged(id: Int, state: TransferState) {
                            Log.v("downloadingBGG__", "State:: "+state);
                            if (state == TransferState.COMPLETED) {
                                CoroutineScope(Dispatchers.IO).launch {
                                    val success = extractFile(file)
                                    launch(Dispatchers.Main, block = ReportCompletionTask(listener, success))
                                }
                            } else if (state == TransferState.FAILED) {
                                file.delete()
                                listener.onCompletion(false)
                            }
                        }

                        override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                            val percentage = bytesCurrent.toDouble() * 100 / bytesTotal
                            try {
                                listener.onProgress(percentage.roundToLong())
                            } catch (e: Exception) {
                                listener.onProgress(0)
                            }
                        }

                        override fun onError(id: Int, ex: Exception?) {
                            Log.v("downloadingBGG__", "DownloadingError:: "+ex?.message);
                        }
                    })
            } else {
                listener.onError(
                    context.resources.getString(R.string.network_error),
                    context.resources.getString(R.string.please_check_your_internet_connection_and_try_again)
                )
            }
        }
    }

    /**
     * Backgrounds are single .png files, so nothing is extracted. A cached file completes at once
     * on the caller's thread, and a download reports through BackgroundDownloadListener.
     */
    fun downloadBackgroundZipFile(context: Context, catName: String, fileName: String, listener: StorageFileListener) {
        val directory = File(MyApplication.instance.applicationContext.getExternalFilesDir(null).toString()+ "/Thumbnail/Backgrounds/"+catName)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        val file = File(directory, fileName.append(".png"))
        if (file.exists() && !file.isDirectory) {
            Log.v("downloadingBGG__", "File Already Exists");
            listener.onCompletion(true)
        } else {
            val isConnected = context.isNetworkAvailable()
            if (isConnected) {
                Log.v("downloadingBGG__", "Downloading");
                val s3Client = AWSClient.shared.s3Client ?: return
                val transferObserver = TransferUtility.builder()
                    .context(context)
                    .awsConfiguration(AWSMobileClient.getInstance().configuration)
                    .s3Client(s3Client)
                    .build()
                    .download("example-bucket", "LabelMaker/Backgrounds/$catName/"+fileName.append(".png"), file)
                // Logs with the S3 key as the tag and an empty message.
                Log.v(transferObserver.key, "")
                    transferObserver.setTransferListener(BackgroundDownloadListener(listener))
            } else {
                listener.onError(
                    context.resources.getString(R.string.network_error),
                    context.resources.getString(R.string.please_check_your_internet_connection_and_try_again)
                )
            }
        }
    }

    /**
     * Downloads LabelMaker/ plus path into a new temporary file, and ImageDownloadListener
     * receives that file and the completion callback. Any exception during setup, including
     * failure to create the temp file, is swallowed. A missing S3 client returns early. In both
     * cases completion is never called.
     */
    fun downloadImage(context: Context, path: String, completion: (Bitmap) -> Unit) {
        try {
            val s3Client = AWSClient.shared.s3Client ?: return
            val transferObserver = TransferUtility.builder()
                .context(context)
                .awsConfiguration(AWSMobileClient.getInstance().configuration)
                .s3Client(s3Client)
                .build()
            // createTempFile makes a file with a unique name starting with "image" in the default
            // temp directory, so repeated calls do not write to the same file.
            val tempFile: File = File.createTempFile("image", "png")
            transferObserver.download("example-bucket", "LabelMaker/$path", tempFile)
                .setTransferListener(ImageDownloadListener(tempFile, completion))
        }catch (e: Exception){}
    }

    fun downloadImageWithGlide(context: Context, path: String, completion: (Bitmap) -> Unit) {
    }
}
