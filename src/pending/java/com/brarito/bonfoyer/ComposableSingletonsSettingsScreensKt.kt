/*
 * Holds fifty-three prebuilt function values as properties of one internal object, each made by a
 * single call to Y.a_2 with an integer, one of the ComposableSingletonsSettingsScreensKt1 to
 * ComposableSingletonsSettingsScreensKt53 objects, and false. Kotlin initializes an object on
 * first access, so reading any one property runs all fifty-three calls once, in declaration order,
 * and every later read returns the same stored instance. Function2 and Function3 properties are
 * mixed throughout, so a caller has to know the arity of the one it takes.
 */
package com.brarito.bonfoyer

/**
 * The members are internal vals, so only code in the same module can read them, and none can be
 * reassigned after initialization.
 */
internal object ComposableSingletonsSettingsScreensKt {

    /**
     * Star-projected parameter types accept only Nothing, so a caller must cast this value to a
     * concrete three-argument function type before it can invoke it.
     */
    internal val lambda_1: Function3<*, *, *, *> = Y.a_2(
        -1332884249,
        ComposableSingletonsSettingsScreensKt1,
        false,
    )

    /**
     * Property index and singleton suffix do not line up: lambda_2 takes
     * ComposableSingletonsSettingsScreensKt12, and suffixes 23, 34 and 45 follow at lambda_3 to
     * lambda_5.
     */
    internal val lambda_2: Function3<*, *, *, *> = Y.a_2(
        -1977943889,
        ComposableSingletonsSettingsScreensKt12,
        false,
    )

    internal val lambda_3: Function3<*, *, *, *> = Y.a_2(
        1338010728,
        ComposableSingletonsSettingsScreensKt23,
        false,
    )

    /**
     * This is the first two-argument entry, and invoking it likewise needs a cast to a concrete
     * two-argument function type.
     */
    internal val lambda_4: Function2<*, *, *> = Y.a_2(
        655113172,
        ComposableSingletonsSettingsScreensKt34,
        false,
    )

    internal val lambda_5: Function3<*, *, *, *> = Y.a_2(
        -174817883,
        ComposableSingletonsSettingsScreensKt45,
        false,
    )

    /**
     * lambda_6 to lambda_9 take suffixes 50 to 53, after which the sequence restarts at 2.
     */
    internal val lambda_6: Function3<*, *, *, *> = Y.a_2(
        1768567089,
        ComposableSingletonsSettingsScreensKt50,
        false,
    )

    internal val lambda_7: Function3<*, *, *, *> = Y.a_2(
        -232126785,
        ComposableSingletonsSettingsScreensKt51,
        false,
    )

    internal val lambda_8: Function3<*, *, *, *> = Y.a_2(
        499966442,
        ComposableSingletonsSettingsScreensKt52,
        false,
    )

    internal val lambda_9: Function3<*, *, *, *> = Y.a_2(
        2123035961,
        ComposableSingletonsSettingsScreensKt53,
        false,
    )

    /**
     * From here the suffixes climb from 2 and skip each number already taken above (12, 23, 34,
     * 45), so each of the fifty-three singletons is used exactly once.
     */
    internal val lambda_10: Function3<*, *, *, *> = Y.a_2(
        685065473,
        ComposableSingletonsSettingsScreensKt2,
        false,
    )

    internal val lambda_11: Function2<*, *, *> = Y.a_2(
        -856650034,
        ComposableSingletonsSettingsScreensKt3,
        false,
    )

    internal val lambda_12: Function3<*, *, *, *> = Y.a_2(
        993460670,
        ComposableSingletonsSettingsScreensKt4,
        false,
    )

    internal val lambda_13: Function2<*, *, *> = Y.a_2(
        -732672724,
        ComposableSingletonsSettingsScreensKt5,
        false,
    )

    internal val lambda_14: Function2<*, *, *> = Y.a_2(
        -1379535036,
        ComposableSingletonsSettingsScreensKt6,
        false,
    )

    internal val lambda_15: Function2<*, *, *> = Y.a_2(
        -774885584,
        ComposableSingletonsSettingsScreensKt7,
        false,
    )

    internal val lambda_16: Function2<*, *, *> = Y.a_2(
        -1742969861,
        ComposableSingletonsSettingsScreensKt8,
        false,
    )

    internal val lambda_17: Function2<*, *, *> = Y.a_2(
        5162187,
        ComposableSingletonsSettingsScreensKt9,
        false,
    )

    internal val lambda_18: Function2<*, *, *> = Y.a_2(
        -304916996,
        ComposableSingletonsSettingsScreensKt10,
        false,
    )

    internal val lambda_19: Function3<*, *, *, *> = Y.a_2(
        -89851172,
        ComposableSingletonsSettingsScreensKt11,
        false,
    )

    /**
     * Suffix 12 is skipped here because lambda_2 already holds it, and lambda_20 through lambda_29
     * cover 13 to 22.
     */
    internal val lambda_20: Function3<*, *, *, *> = Y.a_2(
        580538974,
        ComposableSingletonsSettingsScreensKt13,
        false,
    )

    internal val lambda_21: Function2<*, *, *> = Y.a_2(
        -1789982237,
        ComposableSingletonsSettingsScreensKt14,
        false,
    )

    internal val lambda_22: Function2<*, *, *> = Y.a_2(
        -654406149,
        ComposableSingletonsSettingsScreensKt15,
        false,
    )

    internal val lambda_23: Function2<*, *, *> = Y.a_2(
        593132263,
        ComposableSingletonsSettingsScreensKt16,
        false,
    )

    internal val lambda_24: Function2<*, *, *> = Y.a_2(
        -2022921998,
        ComposableSingletonsSettingsScreensKt17,
        false,
    )

    internal val lambda_25: Function3<*, *, *, *> = Y.a_2(
        1781041813,
        ComposableSingletonsSettingsScreensKt18,
        false,
    )

    internal val lambda_26: Function2<*, *, *> = Y.a_2(
        1021065134,
        ComposableSingletonsSettingsScreensKt19,
        false,
    )

    internal val lambda_27: Function3<*, *, *, *> = Y.a_2(
        -1242386967,
        ComposableSingletonsSettingsScreensKt20,
        false,
    )

    internal val lambda_28: Function3<*, *, *, *> = Y.a_2(
        -1084082094,
        ComposableSingletonsSettingsScreensKt21,
        false,
    )

    internal val lambda_29: Function3<*, *, *, *> = Y.a_2(
        -103127280,
        ComposableSingletonsSettingsScreensKt22,
        false,
    )

    /**
     * Suffix 23 belongs to lambda_3, so this run starts at 24 and reaches 33 at lambda_39.
     */
    internal val lambda_30: Function3<*, *, *, *> = Y.a_2(
        1983518714,
        ComposableSingletonsSettingsScreensKt24,
        false,
    )

    internal val lambda_31: Function3<*, *, *, *> = Y.a_2(
        -1040642295,
        ComposableSingletonsSettingsScreensKt25,
        false,
    )

    internal val lambda_32: Function2<*, *, *> = Y.a_2(
        -2006436338,
        ComposableSingletonsSettingsScreensKt26,
        false,
    )

    internal val lambda_33: Function2<*, *, *> = Y.a_2(
        1519713567,
        ComposableSingletonsSettingsScreensKt27,
        false,
    )

    internal val lambda_34: Function3<*, *, *, *> = Y.a_2(
        -180009232,
        ComposableSingletonsSettingsScreensKt28,
        false,
    )

    internal val lambda_35: Function2<*, *, *> = Y.a_2(
        1335082230,
        ComposableSingletonsSettingsScreensKt29,
        false,
    )

    internal val lambda_36: Function2<*, *, *> = Y.a_2(
        -1029654217,
        ComposableSingletonsSettingsScreensKt30,
        false,
    )

    internal val lambda_37: Function3<*, *, *, *> = Y.a_2(
        299919457,
        ComposableSingletonsSettingsScreensKt31,
        false,
    )

    internal val lambda_38: Function3<*, *, *, *> = Y.a_2(
        1774049200,
        ComposableSingletonsSettingsScreensKt32,
        false,
    )

    internal val lambda_39: Function2<*, *, *> = Y.a_2(
        -571321036,
        ComposableSingletonsSettingsScreensKt33,
        false,
    )

    /**
     * Suffix 34 is held by lambda_4, hence the jump from 33 to 35.
     */
    internal val lambda_40: Function2<*, *, *> = Y.a_2(
        1358909813,
        ComposableSingletonsSettingsScreensKt35,
        false,
    )

    internal val lambda_41: Function3<*, *, *, *> = Y.a_2(
        -653282176,
        ComposableSingletonsSettingsScreensKt36,
        false,
    )

    internal val lambda_42: Function3<*, *, *, *> = Y.a_2(
        820847567,
        ComposableSingletonsSettingsScreensKt37,
        false,
    )

    internal val lambda_43: Function2<*, *, *> = Y.a_2(
        -1524522669,
        ComposableSingletonsSettingsScreensKt38,
        false,
    )

    internal val lambda_44: Function2<*, *, *> = Y.a_2(
        405708180,
        ComposableSingletonsSettingsScreensKt39,
        false,
    )

    internal val lambda_45: Function2<*, *, *> = Y.a_2(
        -1959028267,
        ComposableSingletonsSettingsScreensKt40,
        false,
    )

    internal val lambda_46: Function3<*, *, *, *> = Y.a_2(
        -833288378,
        ComposableSingletonsSettingsScreensKt41,
        false,
    )

    internal val lambda_47: Function3<*, *, *, *> = Y.a_2(
        1561153150,
        ComposableSingletonsSettingsScreensKt42,
        false,
    )

    internal val lambda_48: Function3<*, *, *, *> = Y.a_2(
        425208704,
        ComposableSingletonsSettingsScreensKt43,
        false,
    )

    internal val lambda_49: Function2<*, *, *> = Y.a_2(
        -1719882851,
        ComposableSingletonsSettingsScreensKt44,
        false,
    )

    /**
     * Suffix 45 is held by lambda_5, so the last run covers 46 to 49.
     */
    internal val lambda_50: Function3<*, *, *, *> = Y.a_2(
        42531972,
        ComposableSingletonsSettingsScreensKt46,
        false,
    )

    internal val lambda_51: Function3<*, *, *, *> = Y.a_2(
        347099310,
        ComposableSingletonsSettingsScreensKt47,
        false,
    )

    internal val lambda_52: Function2<*, *, *> = Y.a_2(
        -1050681643,
        ComposableSingletonsSettingsScreensKt48,
        false,
    )

    /**
     * If any Y.a_2 call in this object throws, initialization of the whole object fails on the
     * JVM, and later accesses fail too instead of retrying.
     */
    internal val lambda_53: Function3<*, *, *, *> = Y.a_2(
        -1778413155,
        ComposableSingletonsSettingsScreensKt49,
        false,
    )

}
