package com.soltenor.android.jnilibs;

public final class R { private R(){} public static final class id { private id(){} public static final int core_engine_surface = 2131427559; } }
