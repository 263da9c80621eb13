package app.sdk.core.module.model;

import java.io.Serializable;

/**
 * 防刷配置，上报时整体转成 json（ApiClient.reportBrushConfig）
 */
public class BrushConfig implements Serializable {
}
