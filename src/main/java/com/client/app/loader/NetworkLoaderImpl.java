package com.client.app.loader;

import vch.qqf.common.loader.QfqNetworkLoader;

/**
 * The network loader handed to the SDK info. The SDK asks nothing of it; requests go through the
 * network service registered in BaseApplication.
 */
public class NetworkLoaderImpl implements QfqNetworkLoader {
}
