package config;

/**
 * The settings a MapCache is made with.
 */
public final class ConfigHolder {
}
