package injection;

import javax.inject.Provider;

// 用于注入的提供程序。
public interface ProviderSource extends Provider {}
