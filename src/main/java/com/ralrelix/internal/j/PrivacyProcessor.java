package com.ralrelix.internal.j;

/**
 * The privacy processor: processes the data the SDK collects under the user's privacy choices.
 * PrivacyManager reaches it before each call; the collection it governs is not part of this build.
 */
public final class PrivacyProcessor
{
}
