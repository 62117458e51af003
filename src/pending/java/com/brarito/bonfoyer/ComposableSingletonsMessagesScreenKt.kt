/*
 * Gathers the messages-screen composable lambdas under numbered lambda_N names, each a plain
 * reference to the same object as its MessagesScreenLambda value. The numbers do not follow the
 * source suffixes, so check the right-hand side before reusing an index.
 */
package com.brarito.bonfoyer

internal val `lambda_1` = MessagesScreenLambda1

/**
 * Indices 2 to 9 map to MessagesScreenLambda12, 23 and 26 to 31, skipping the suffixes in between.
 */
internal val `lambda_2` = MessagesScreenLambda12

internal val `lambda_3` = MessagesScreenLambda23

internal val `lambda_4` = MessagesScreenLambda26

internal val `lambda_5` = MessagesScreenLambda27

internal val `lambda_6` = MessagesScreenLambda28

internal val `lambda_7` = MessagesScreenLambda29

internal val `lambda_8` = MessagesScreenLambda30

internal val `lambda_9` = MessagesScreenLambda31

/**
 * From here to lambda_17, indices 10 to 17 map to MessagesScreenLambda2 through 9 in order.
 */
internal val `lambda_10` = MessagesScreenLambda2

internal val `lambda_11` = MessagesScreenLambda3

internal val `lambda_12` = MessagesScreenLambda4

/**
 * lambda_13 is the received-requests empty-state card, and lambda_16 is its sent-requests
 * counterpart.
 */
internal val `lambda_13` = NoReceivedRequestsItem

/**
 * lambda_14 and lambda_15 are the Accept and Decline labels.
 */
internal val `lambda_14` = AcceptRequestLabel

internal val `lambda_15` = DeclineRequestLabel

internal val `lambda_16` = NoSentRequestsItem

internal val `lambda_17` = ConversationsHeaderItem

internal val `lambda_18` = MessagesScreenLambda10

internal val `lambda_19` = MessagesScreenLambda11

internal val `lambda_20` = MessagesScreenLambda13

internal val `lambda_21` = MessagesScreenLambda14

internal val `lambda_22` = MessagesScreenLambda15

internal val `lambda_23` = MessagesScreenLambda16

internal val `lambda_24` = MessagesScreenLambda17

internal val `lambda_25` = MessagesScreenLambda18

internal val `lambda_26` = MessagesScreenLambda19

internal val `lambda_27` = MessagesScreenLambda20

internal val `lambda_28` = MessagesScreenLambda21

internal val `lambda_29` = MessagesScreenLambda22

internal val `lambda_30` = MessagesScreenLambda24

internal val `lambda_31` = MessagesScreenLambda25
