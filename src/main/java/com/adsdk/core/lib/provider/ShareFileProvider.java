package com.adsdk.core.lib.provider;

import androidx.core.content.FileProvider;

/**
 * Adds nothing to FileProvider. Its only use is having a class name of its own.
 */
public class ShareFileProvider extends FileProvider {
}
