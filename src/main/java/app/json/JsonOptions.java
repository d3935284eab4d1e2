package app.json;

import com.alibaba.fastjson.parser.ParserConfig;

/** How parsed JSON is mapped onto beans: DEFAULT uses fastjson's global configuration. */
public final class JsonOptions {
    public static final JsonOptions DEFAULT = new JsonOptions(ParserConfig.getGlobalInstance());

    public final ParserConfig config;

    public JsonOptions(ParserConfig config) {
        this.config = config;
    }
}
