package com.welbetor.foodcard.CommonClass;

import com.bumptech.glide.request.RequestOptions;

/**
 * The options type of FCAppGlideModule's requests, the third of the classes that Glide's annotation
 * processor makes for an app module (beside GlideRequest and GlideRequests). GlideRequests stores
 * its default options as a GlideOptions; FCAppGlideModule adds no options of its own, so it holds
 * nothing beyond RequestOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
