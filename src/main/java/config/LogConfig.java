package config;

/** Log settings of the video SDK: the folder its log files go to ("" = none). */
public class LogConfig {
    public String logPath;
}
