package com.renvotro.renvotroCamera.internal.callback;

/** @noinspection unused*/
public interface Callback {
}
