package com.obmelia.drmagent.v2;

/**
 * Enumeration of the DRM errors reported by the DRM Agent
 */
public enum DRMError {

    /** Operation successful */
    SUCCESS,

    /** No rights */
    NO_RIGHTS,

    /** Untrusted time data */
    UNTRUSTED_TIME,

    /** Policy check error */
    POLICY_CHECK_FAILURE,

    /** Unexpected content error */
    UNEXPECTED_CONTENT_ERROR,

    /** Remote server error */
    REMOTE_SERVER_ERROR,

    /** Authentication required */
    REMOTE_AUTHENTICATION_REQUIRED,

    /** Segment MUX error */
    SEGMENT_MUX_ERROR,

    /** DRM database key mismatch */
    DRM_DATABASE_KEY_MISMATCH,

    /** Streaming blackout */
    STREAM_BLACKOUT,

    /** Media descriptor parse error. Occurs if a media descriptor is malformed. */
    MEDIA_DESCRIPTOR_PARSE_ERROR,

    /** Media no streams available. Occurs if a media descriptor doesn't contain any streams. */
    MEDIA_NO_STREAMS_AVAILABLE,

    /** Media no audio stream available. Occurs if a media descriptor doesn't contain any audio streams. */
    MEDIA_NO_AUDIO_STREAM_AVAILABLE,

    /** Unsupported codec */
    MEDIA_UNSUPPORTED_CODEC,

    /** General DRM error. */
    GENERAL_DRM_ERROR,

    /** Native library load error */
    NATIVE_LIBRARY_LOAD_ERROR,

    /** Entitlement preparation error */
    ENTITLEMENT_PREPARATION_ERROR,

    /** Entitlement processing error */
    ENTITLEMENT_PROCESSING_ERROR,

    /** General I/O error */
    IO_ERROR,

    /** File not found */
    IO_FILE_NOT_FOUND,

    /** File access denied */
    IO_FILE_ACCESS_DENIED,

    /** File creation failed */
    IO_FILE_CREATION_FAILED,

    /** File write error */
    IO_FILE_WRITE_ERROR,

    /** File resource full */
    IO_FILE_RESOURCE_FULL_ERROR,

    /** HTTP error */
    IO_HTTP_ERROR,

    /** Authentication is required for the requested HTTP resource */
    IO_HTTP_ERROR_AUTHENTICATION_REQUIRED,

    /** The requested HTTP resource was not found */
    IO_HTTP_ERROR_NOT_FOUND,

    /** HTTP read error */
    IO_HTTP_READ_ERROR,

    /** An HTTP operation was attempted while we are in offline mode */
    IO_HTTP_OFFLINE_MODE_ERROR,

    /** General network error */
    IO_NETWORK_ERROR,

    /** PKI installation invalid data */
    PKI_INSTALLATION_INVALID_DATA,

    /** PKI not initialized */
    PKI_NOT_INITIALIZED,

    /** DRM Agent already initialized */
    DRM_ALREADY_INITIALIZED,

    /** Configuration required data was not available */
    CONFIGURATION_REQUIRED_DATA_NOT_AVAILABLE,

    /** Invalid parameter */
    INVALID_PARAMETER,

    /** Invalid configuration parameter */
    INVALID_CONFIGURATION_PARAMETER,

    /** Invalid state */
    INVALID_STATE,

    /** Resource not found */
    RESOURCE_NOT_FOUND,

    /** Cache content retrieval error */
    CACHE_CONTENT_RETRIEVAL_ERROR,

    /** Cache consistency error */
    CACHE_CONSISTENCY_ERROR,

    /** A download play operation was attempted previously in a different bit rate */
    CONTENT_DOWNLOAD_PLAY_BITRATE_MISMATCH,

    /** A download play operation was attempted previously but the number of tracks doesn't match */
    CONTENT_DOWNLOAD_PLAY_TRACKS_SIZE_MISMATCH,

    /**
     * A download play operation was attempted previously but we have previously downloaded a
     * different subtitle track
     */
    CONTENT_DOWNLOAD_PLAY_SUBTITLE_TRACK_MISMATCH,

    /** An operation was called that is not supported */
    NOT_SUPPORTED,

    /** The player has failed verification and is not allowed to complete the requested operation */
    PLAYER_VERIFICATION_FAILED,

    /** The API usage has expired */
    API_USAGE_EXPIRED,

    /** Device not tied */
    DEVICE_NOT_TIED,

    /** RAD parse error */
    RAD_PARSE_ERROR,

    /** Media player preparation error */
    MEDIA_PLAYER_PREPARATION_ERROR,

    /** DRM invalid key material */
    DRM_INVALID_KEY_MATERIAL,

    /** DRM invalid header */
    DRM_INVALID_HEADER,

    /** DRM invalid operation */
    DRM_INVALID_OPERATION,

    /** DRM media player internal error */
    MEDIA_PLAYER_INTERNAL_ERROR,

    /** Interrupted */
    INTERRUPTED,

    /** RAD payload not found */
    RAD_PAYLOAD_NOT_FOUND,

    /** OS not supported */
    OS_NOT_SUPPORTED
}
