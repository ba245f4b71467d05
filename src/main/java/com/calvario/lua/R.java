package com.calvario.lua;

public final class R {}
