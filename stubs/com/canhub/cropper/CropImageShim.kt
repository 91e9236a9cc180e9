// Shim for com.canhub.cropper (served: com.vanniktech android-image-cropper 4.6.0): the `options { }`
// builder and the CropImageContractOptions setters of earlier releases, which the app calls and 4.6.0
// no longer has, mapped onto its cropImageOptions fields.
package com.canhub.cropper

import android.net.Uri

fun options(
    uri: Uri? = null,
    builder: CropImageContractOptions.() -> Unit = {},
): CropImageContractOptions = CropImageContractOptions(uri, CropImageOptions()).apply(builder)

fun CropImageContractOptions.setAspectRatio(aspectRatioX: Int, aspectRatioY: Int): CropImageContractOptions {
    cropImageOptions.aspectRatioX = aspectRatioX
    cropImageOptions.aspectRatioY = aspectRatioY
    cropImageOptions.fixAspectRatio = true
    return this
}

fun CropImageContractOptions.setImageSource(includeGallery: Boolean, includeCamera: Boolean): CropImageContractOptions {
    cropImageOptions.imageSourceIncludeGallery = includeGallery
    cropImageOptions.imageSourceIncludeCamera = includeCamera
    return this
}
