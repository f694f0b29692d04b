package sdk.contentdirect.drmdownload.interfaces;

/**
 * @name DownlaodSettings
 */
public class DownlaodSettings {
}
