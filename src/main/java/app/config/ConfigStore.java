/*
 * Holds one shared instance of server-sent settings: a public minimum-seconds value read through
 * getThreshold, and a nested Config whose billing configuration starts as an object rather than
 * null.
 */
package app.config;

import responses.BillingConfig;

/**
 * 服务器下发的配置
 */
public class ConfigStore {

    private static final ConfigStore instance = new ConfigStore();

    public static ConfigStore getInstance() {
        return instance;
    }

    /**
     * 两次插屏广告之间的最少秒数
     */
    public float threshold = 0;

    private final Config config = new Config();

    public float getThreshold() {
        return threshold;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        public BillingConfig billingConfig = new BillingConfig();
    }
}
