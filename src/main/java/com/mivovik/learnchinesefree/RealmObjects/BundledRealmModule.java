package com.mivovik.learnchinesefree.RealmObjects;

/** The module of the bundled complete.realm, which names its classes. */
public class BundledRealmModule {
}
