package com.cd.sdk.lib.interfaces.utilities;

public interface IRegexURLTransformer {

    /**
     * A function responsible for arbitrary modification or complete replacement of a supplied URL.
     *
     * @param url the URL to transform
     * @return the transformed URL.
     */
    public String transformURL(String url);

}
