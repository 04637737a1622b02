/*
 * Abstract request settings with two subtypes, Defaults and Custom, each built by passing null to
 * the base constructor, which ignores its marker.
 */
package com.dalvitra.networkx.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class RequestConfig {
    public RequestConfig(DefaultConstructorMarker marker) {
    }

    public static final class Defaults extends RequestConfig {
        public static final Defaults DEFAULT = new Defaults();

        public Defaults() {
            super(null);
        }
    }

    public static final class Custom extends RequestConfig {
        protected Custom() {
            super(null);
        }
    }
}
