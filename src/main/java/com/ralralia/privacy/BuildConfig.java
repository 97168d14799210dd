package com.ralralia.privacy;

public final class BuildConfig {
}
