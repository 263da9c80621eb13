package vch.qqf.common.loader;

/**
 * 数据加载器的标记接口，由应用实现并放进 QfqSdkInfo
 */
public interface QfqDataLoader {
}
