package com.client.app.loader;

import vch.qqf.common.loader.QfqDataLoader;

/**
 * The data loader handed to the SDK info. The SDK asks nothing of it.
 */
public class DataLoaderImpl implements QfqDataLoader {
}
