/*
 * Holds one person's profile as an immutable value object, with equality, hashing, copy and
 * component functions generated from the constructor parameters.
 */
package com.brarito.bonfoyer.data

/**
 * The first eighteen parameters must always be passed. The rest default to an empty string, an
 * empty list or zero, so an unset value cannot be told apart from an explicit empty or zero one:
 * wantedAgeMin and wantedAgeMax both read 0 when unset.
 */
data class Profile(
    val id: String,
    val name: String,
    val gender: String,
    val age: Int,
    val city: String,
    val country: String,
    val flag: String,
    val profession: String,
    val intention: String,
    val bio: String,
    val photo: String,
    val verified: Boolean,
    val online: Boolean,
    val compatibility: Int,
    val interests: List<String>,
    val values: List<String>,
    val languages: List<String>,
    val mobility: String,
    val photos: List<String> = emptyList(),
    val religion: String = "",
    val origin: String = "",
    val childrenPlan: String = "",
    val wantedAgeMin: Int = 0,
    val wantedAgeMax: Int = 0,
    val wantedLocation: String = "",
    val lookingFor: String = "",
    val polygamy: String = "",
    val hasChildren: String = "",
    val childrenCount: Int = 0,
    val heightCm: Int = 0,
    val weightKg: Int = 0,
    val photoCount: Int = 0,
    // Horodatage de la dernière activité (0 par défaut).
    val lastActiveAt: Long = 0L
)
