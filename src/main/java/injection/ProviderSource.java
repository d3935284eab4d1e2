package injection;

import inject.ValueProvider;

// 用于注入的提供程序。
public interface ProviderSource extends ValueProvider {}
