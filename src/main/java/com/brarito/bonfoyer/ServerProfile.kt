/*
 * Keeps the signed-in user's server profile in step with the device. Every server response goes
 * through apply, which shows it through the store, caches it on disk and, if photos or the selfie
 * it lists are not on disk yet, downloads them in the background before it marks the profile
 * loaded and deletes files no longer listed. User edits (save, reorder, remove, upload) go through
 * run, which takes one mutex so each edit reads the latest snapshot and its revision. A generation
 * counter lets only the newest response finish a download pass, and close stops all tracked jobs
 * and can wipe local data.
 */
package com.brarito.bonfoyer

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class ServerProfile(
    internal val context: Context,
    private val auth: ServerAuth,
    private val store: NativeStore,
    private val scope: CoroutineScope
) {
    internal val mediaDir = File(context.noBackupFilesDir, "profile-" + store.serverUserId)
    /**
     * Set to false only by close. It is volatile so coroutines on other threads see it, and it is
     * checked before state changes, cache writes and callbacks.
     */
    @Volatile internal var active = true

    /**
     * The code is matched as text by failureMessage. upload also throws its own instance with
     * "PHOTO_LIMIT" and 409.
     */
    class MediaRefused(val code: String, val status: Int) : Exception(code)

    /**
     * Serialises every action started by run, including the recovery refresh after a failed
     * action.
     */
    private val queue = Mutex()
    private var job: Job? = null
    /**
     * Holds the jobs from run and the photo-download jobs from apply. Each job removes itself on
     * completion, and close cancels whatever remains.
     */
    private val jobs = Collections.synchronizedSet(mutableSetOf<Job>())
    /**
     * These three fields throttle refreshWhenIdle. apply resets all of them after any successful
     * response.
     */
    private var lastAutoRefresh = 0L
    private var failedRefreshes = 0
    private var nextRetryAt = 0L
    /**
     * The newest background download. apply cancels it when a newer response arrives.
     */
    private var photoJob: Job? = null

    /**
     * True from the moment run is called until no action holds the queue.
     */
    var busy by mutableStateOf(false)
        private set

    // Number of non-quiet runs in flight; `saving` stays true while any remain.
    private val savingRuns = AtomicInteger(0)
    var saving by mutableStateOf(false)
        private set

    /**
     * Becomes true only when every listed media file is on disk, or when a download pass for the
     * newest response has finished.
     */
    var loadedOnce by mutableStateOf(false)
        private set
    var hasSelfie by mutableStateOf(false)
        private set
    /**
     * URIs of photo uploads that are still running. Selfie uploads are never added.
     */
    var pendingPhotos by mutableStateOf<List<String>>(emptyList())
        private set
    var photoCount by mutableStateOf(0)
        private set

    /**
     * Ids of the photos whose files exist, in display order. UI indexes map to ids through this
     * list, which can be shorter than photoIds.
     */
    private var shownIds = emptyList<String>()
    /**
     * The last applied response. save and reorder read profile.revision from it, so before any
     * load the getJSONObject call throws and run reports a failure.
     */
    private var snapshot = JSONObject()
    private val generation = AtomicLong(0L)
    private val cacheFile = File(context.filesDir, "accounts/${store.serverUserId}/server-profile.json")

    /**
     * Shows the cached profile at construction, before any network call. An unreadable cache is
     * ignored, and loadedOnce stays false.
     */
    init {
        runCatching {
            if (cacheFile.exists()) showLocal(JSONObject(cacheFile.readText()))
        }
    }

    /**
     * Delays for the first, second and third failed idle refresh. Later failures reuse the last
     * value of 60 seconds.
     */
    private val retryDelays = longArrayOf(10_000L, 30_000L, 60_000L)

    /**
     * The generation is bumped before the old download is cancelled, so that download's final
     * check fails even if it completes. When media is missing, the method returns early:
     * fetchMissing then sets loadedOnce and deletes old files once the downloads end. With
     * awaitPhotos the caller waits for the downloads, and inside run that also keeps the queue
     * locked.
     */
    private suspend fun apply(json: JSONObject, awaitPhotos: Boolean = true) {
        if (!active) return
        val generation = this.generation.incrementAndGet()
        photoJob?.cancel()
        showLocal(json)
        saveCache(json)
        lastAutoRefresh = System.currentTimeMillis()
        failedRefreshes = 0
        nextRetryAt = 0L
        if (hasMissingMedia(json)) {
            val photoJob = scope.launch { fetchMissing(json, generation) }
            jobs += photoJob
            photoJob.invokeOnCompletion { jobs -= photoJob }
            this.photoJob = photoJob
            if (awaitPhotos) photoJob.join()
            return
        }
        loadedOnce = true
        cleanupFiles(json)
    }

    /**
     * The token is fetched in the caller's context, and only the post itself moves to the IO
     * dispatcher.
     */
    private suspend fun callMedia(params: String, body: ByteArray) {
        val token = auth.profileToken()
        withContext(Dispatchers.IO) { postMedia(params, token, body) }
    }

    /**
     * Cancellation is rethrown so an enclosing job can still be cancelled. Every other error is
     * ignored.
     */
    internal suspend fun cleanup() {
        try {
            callMedia("action=cleanup", ByteArray(0))
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // Best effort: a failed cleanup is retried on a later refresh.
        }
    }

    /**
     * Keeps the file names derived from the listed photos and the verification item. Entries whose
     * path fails localFile add nothing. Files ending in ".part" are spared because a download may
     * still be writing them.
     */
    private suspend fun cleanupFiles(json: JSONObject) {
        val keep = buildSet {
            val photos = json.optJSONArray("photos") ?: JSONArray()
            for (i in 0 until photos.length()) {
                localFile(photos.optJSONObject(i) ?: continue)?.let { add(it.name) }
            }
            json.optJSONObject("verification")?.let { localFile(it)?.let { file -> add(file.name) } }
        }
        withContext(Dispatchers.IO) {
            mediaDir.listFiles()?.filter { it.name !in keep && !it.name.endsWith(".part") }
                ?.forEach { it.delete() }
        }
    }

    /**
     * The body is written to a ".part" file and only then moved into place, so the final name
     * never holds a partial image. If the rename fails, the file is copied instead. On any error
     * the partial file is deleted, because cleanupFiles skips ".part" names.
     */
    internal suspend fun download(item: JSONObject, kind: String): File {
        val file = requireNotNull(localFile(item))
        val path = item.getString("path")
        val token = auth.profileToken()
        return withContext(Dispatchers.IO) {
            val part = File(file.path + ".part")
            try {
                downloadBody(kind, path, token, part)
                if (!part.renameTo(file)) {
                    part.copyTo(file, overwrite = true)
                    part.delete()
                }
                file
            } catch (e: Throwable) {
                part.delete()
                throw e
            }
        }
    }

    /**
     * Only entries whose path passes localFile can count as missing. A response whose paths are
     * all invalid therefore goes straight to loadedOnce.
     */
    private fun hasMissingMedia(json: JSONObject): Boolean {
        val photos = json.optJSONArray("photos") ?: JSONArray()
        var missing = false
        repeat(photos.length()) {
            val file = photos.optJSONObject(it)?.let(::localFile)
            if (file != null && !file.exists()) missing = true
        }
        val verification = json.optJSONObject("verification")
        if (verification?.optString("path")?.isNotBlank() == true) {
            val file = localFile(verification)
            if (file != null && !file.exists()) missing = true
        }
        return missing
    }

    /**
     * Runs up to three downloads at once, and coroutineScope waits for all of them. A failed
     * download is skipped. The result is applied only if no newer response has arrived. For
     * example, if apply ran with generation 5 and then with 6, the pass started for 5 ends with 6
     * current and changes nothing.
     */
    internal suspend fun fetchMissing(json: JSONObject, generation: Long) {
        val photos = json.optJSONArray("photos") ?: JSONArray()
        val slots = Semaphore(3)
        coroutineScope {
            val missing = buildList {
                for (i in 0 until photos.length()) {
                    photos.optJSONObject(i)?.let { add(it to "photo") }
                }
                json.optJSONObject("verification")?.takeIf { it.optString("path").isNotBlank() }
                    ?.let { add(it to "selfie") }
            }.filter { localFile(it.first)?.exists() == false }
            missing.forEach { (item, kind) ->
                launch {
                    slots.withPermit {
                        try {
                            download(item, kind)
                        } catch (error: CancellationException) {
                            throw error
                        } catch (error: Exception) {
                            // A missing file is fetched again on the next refresh.
                        }
                    }
                }
            }
        }
        if (active && this.generation.get() == generation) {
            showLocal(json)
            loadedOnce = true
            cleanupFiles(json)
        }
    }

    /**
     * A path must be the user id, a slash, 36 hex digits or dashes, and ".jpg". The id is quoted
     * so its characters match literally. For example,
     * "<id>/123e4567-e89b-12d3-a456-426614174000.jpg" maps to that file name inside mediaDir. Any
     * other path, or a missing user id, gives null.
     */
    internal fun localFile(item: JSONObject): File? {
        val path = item.optString("path")
        val userId = store.serverUserId ?: return null
        if (!Pattern.compile("^${Pattern.quote(userId)}/[0-9a-fA-F-]{36}\\.jpg$").matcher(path).matches()) return null
        return File(mediaDir, path.substringAfterLast('/', path))
    }

    /**
     * The index refers to the displayed photos. The chosen id moves to the front and the rest keep
     * their order: with ids [a, b, c], index 2 sends [c, a, b].
     */
    fun makeMain(index: Int, done: () -> Unit = {}) {
        val main = shownIds.getOrNull(index) ?: return
        reorder(listOf(main) + photoIds().filterNot { it == main }, done)
    }

    /**
     * By default the call returns without waiting for media downloads.
     */
    suspend fun refresh(awaitPhotos: Boolean = false) {
        if (!active) return
        apply(auth.profileRpc("bf_my_profile", JSONObject()), awaitPhotos)
    }

    /**
     * Runs as a quiet action, so a failure shows no message and leaves saving unchanged.
     */
    fun refreshNow() {
        if (!active) return
        run(quiet = true) { refresh() }
    }

    /**
     * Because && binds tighter than ||, the five-minute throttle applies only when the profile has
     * loaded or a download is running. Before the first load, only nextRetryAt holds calls back.
     */
    fun refreshWhenIdle() {
        val now = System.currentTimeMillis()
        if (busy || !active || now < nextRetryAt ||
            (loadedOnce || photoJob?.isActive == true) &&
            now - lastAutoRefresh < 300_000L
        ) {
            return
        }
        // The first failure waits 10 seconds and the third and later failures wait 60. The
        // self-scheduled retry runs after failures one to three only, while the profile has not
        // loaded. Setting nextRetryAt to the same time lets the delayed call pass the time check.
        run(quiet = true, failed = {
            val delay = retryDelays[failedRefreshes.coerceAtMost(retryDelays.lastIndex)]
            failedRefreshes++
            nextRetryAt = System.currentTimeMillis() + delay
            // Keep retrying in the background until the profile has loaded once.
            if (!loadedOnce && failedRefreshes <= retryDelays.size) {
                // The delayed call checks active and busy again, so it does nothing after close or
                // while another action runs.
                scope.launch {
                    kotlinx.coroutines.delay(delay)
                    refreshWhenIdle()
                }
            }
        }) {
            // If refresh throws, cleanup is skipped and the failed callback runs.
            refresh()
            cleanup()
        }
    }

    fun remove(index: Int, done: () -> Unit = {}) {
        val id = shownIds.getOrNull(index) ?: return
        // Checks the server's photo list, not only the shown photos, so the last photo can never
        // be removed. The message is chosen in the user's language.
        if (photoIds().size <= 1) {
            AppFeedback.show(say(
                "Tu ne peux pas retirer ta dernière photo. Remplace-la par une autre.",
                "You can’t remove your last photo. Replace it with another one.",
                "لا يمكنك حذف صورتك الأخيرة. استبدلها بصورة أخرى.",
            ))
            return
        }
        removeId(id, done)
    }

    /**
     * Serves both photo and selfie removal. The old main id is kept so the crop can be reset if
     * removing the photo changes which one comes first.
     */
    private fun removeId(id: String, done: () -> Unit) = run(done = done) {
        val oldMain = photoIds().firstOrNull()
        val json = auth.profileRpc("bf_remove_media", JSONObject().put("p_id", id))
        apply(json)
        resetCropIfMainChanged(oldMain)
        cleanup()
    }

    /**
     * Does nothing if the verification item has no media_id.
     */
    fun removeSelfie(done: () -> Unit = {}) {
        val id = snapshot.optJSONObject("verification")?.optString("media_id")
        if (!id.isNullOrBlank()) removeId(id, done)
    }

    /**
     * Sends the full new order together with the revision of the last applied snapshot.
     */
    fun reorder(ids: List<String>, done: () -> Unit = {}) = run(done = done) {
        val oldMain = photoIds().firstOrNull()
        val json = auth.profileRpc("bf_reorder_photos", JSONObject()
            .put("p_revision", snapshot.getJSONObject("profile").getLong("revision"))
            .put("p_ids", JSONArray(ids)))
        apply(json)
        resetCropIfMainChanged(oldMain)
    }

    /**
     * Returns early if no photos remain, the main photo is the same, or the crop is already at its
     * default (scale 1, x 0, y 0). It must run after apply so the revision it sends is current.
     */
    private suspend fun resetCropIfMainChanged(oldMain: String?) {
        val newMain = photoIds().firstOrNull() ?: return
        if (newMain == oldMain) return
        // A new main photo does not share the old one's framing, so reset the crop.
        val profile = snapshot.optJSONObject("profile") ?: return
        if (profile.optDouble("crop_scale", 1.0) == 1.0 &&
            profile.optDouble("crop_x", 0.0) == 0.0 &&
            profile.optDouble("crop_y", 0.0) == 0.0) return
        val json = auth.profileRpc("bf_save_profile", JSONObject()
            .put("p_revision", profile.getLong("revision"))
            .put("p_patch", JSONObject().put("crop_scale", 1.0).put("crop_x", 0.0).put("crop_y", 0.0)))
        apply(json)
    }

    /**
     * Actions run one at a time in this scope. A non-quiet failure shows a message and then
     * refreshes, so the snapshot matches the server again. A quiet failure calls failed instead.
     * done runs only after success while the profile is still active.
     */
    private fun run(
        done: () -> Unit = {},
        quiet: Boolean = false,
        failed: () -> Unit = {},
        action: suspend () -> Unit
    ) {
        // When the call returns here nothing is launched, and done is never called.
        if (!active || !store.loggedIn) return
        busy = true
        if (!quiet) {
            savingRuns.incrementAndGet()
            saving = true
        }
        val launched = scope.launch {
            queue.lock()
            var ok = false
            try {
                // The finally block of an earlier action may have cleared busy before this action
                // took the lock, so it is set again.
                busy = true
                try {
                    action()
                    ok = true
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    if (quiet) {
                        if (active) failed()
                    } else {
                        if (active) AppFeedback.show(failureMessage(error))
                        try {
                            refresh()
                        } catch (refreshError: CancellationException) {
                            throw refreshError
                        } catch (refreshError: Exception) {
                            // The error message has already been shown.
                        }
                    }
                }
            } finally {
                queue.unlock()
                // Another action may have taken the lock already, and busy then stays true.
                busy = queue.isLocked
            }
            // Runs after unlocking, so a slow callback does not hold up queued actions.
            if (ok && active) done()
        }
        jobs += launched
        job = launched
        launched.invokeOnCompletion {
            jobs -= launched
            // invokeOnCompletion also fires on cancellation. With two edits running the counter
            // goes 2, then 1 (saving stays true), then 0.
            if (!quiet) saving = savingRuns.decrementAndGet() > 0
        }
    }

    fun save(patch: JSONObject, done: (Boolean) -> Unit = {}) = run(done = { done(true) }) {
        val json = auth.profileRpc("bf_save_profile", JSONObject()
            .put("p_revision", snapshot.getJSONObject("profile").getLong("revision"))
            .put("p_patch", patch))
        apply(json)
    }

    /**
     * The JSON is turned to text before switching threads. It is written to ".tmp" and renamed,
     * with a direct write as fallback, and any error is ignored. The second active check deletes
     * the cache if close ran during the write.
     */
    private suspend fun saveCache(json: JSONObject) {
        val text = json.toString()
        withContext(Dispatchers.IO) {
            if (!active) return@withContext
            runCatching {
                cacheFile.parentFile?.mkdirs()
                val temp = File(cacheFile.path + ".tmp")
                temp.writeText(text)
                if (!temp.renameTo(cacheFile)) {
                    cacheFile.writeText(text)
                    temp.delete()
                }
            }
            if (!active) {
                runCatching { cacheFile.delete() }
            }
        }
    }

    /**
     * Network failures get their own message. Otherwise the upper-cased server text is matched in
     * order, so "INVALID_IMAGE" hits the image branch before the broader "INVALID" branch. Any
     * language other than English or Arabic gets French.
     */
    private fun failureMessage(error: Exception): String {
        val detail = serverErrorText(error).uppercase()
        // Network failures leave the save unconfirmed.
        val indeterminate = error is IOException ||
            (error is AuthFailure && error.reason == "network")
        val language = store.language
        fun pick(french: String, english: String, arabic: String): String = when (language) {
            "English" -> english
            "العربية" -> arabic
            else -> french
        }
        if (indeterminate) {
            return pick(
                "Enregistrement non confirmé. Vérifie ta connexion puis réessaie.",
                "Save not confirmed. Check your connection and try again.",
                "لم يتم تأكيد الحفظ. تحقق من الاتصال وأعد المحاولة.",
            )
        }
        return when {
            "PHOTO_LIMIT" in detail -> pick("Tu as atteint le nombre maximum de photos.", "You have reached the maximum number of photos.", "لقد بلغت الحد الأقصى لعدد الصور.")
            "UNDERAGE" in detail || "INVALID_BIRTH_DATE" in detail -> pick("Tu dois avoir au moins 18 ans.", "You must be at least 18 years old.", "يجب أن يكون عمرك 18 عامًا على الأقل.")
            "INVALID_IMAGE" in detail || "IMAGE_TOO_LARGE" in detail -> pick("Cette photo n’a pas pu être acceptée. Essaie une autre photo.", "This photo could not be accepted. Try another photo.", "تعذر قبول هذه الصورة. جرّب صورة أخرى.")
            "INVALID" in detail || "TOO_LONG" in detail -> pick("Une information n’est pas valide. Vérifie les champs.", "Some information is not valid. Check the fields.", "إحدى المعلومات غير صالحة. تحقق من الحقول.")
            else -> pick("Enregistrement non confirmé. Réessaie dans un instant.", "Save not confirmed. Please try again in a moment.", "لم يتم تأكيد الحفظ. أعد المحاولة بعد لحظة.")
        }
    }

    /**
     * A network AuthFailure yields no text, because failureMessage handles that case before
     * matching.
     */
    private fun serverErrorText(error: Exception): String = when (error) {
        is MediaRefused -> error.code
        is AuthFailure -> if (error.reason == "network") "" else "${error.reason} ${error.detail}"
        else -> ""
    }

    private fun say(french: String, english: String, arabic: String): String = when (store.language) {
        "English" -> english
        "العربية" -> arabic
        else -> french
    }

    /**
     * Only photos with valid paths and files on disk become URIs and shown ids. photoCount counts
     * every id, even for files not yet downloaded. hasSelfie is true when the status is pending or
     * approved, or a media id or path is present, even if the file is missing.
     */
    private fun showLocal(json: JSONObject) {
        val photos = json.optJSONArray("photos") ?: JSONArray()
        val uris = mutableListOf<String>()
        val ids = mutableListOf<String>()
        repeat(photos.length()) {
            val photo = photos.optJSONObject(it) ?: return@repeat
            val file = localFile(photo) ?: return@repeat
            if (file.exists()) {
                uris += Uri.fromFile(file).toString()
                ids += photo.optString("id")
            }
        }
        val verification = json.optJSONObject("verification")
        val selfieFile = verification?.takeIf { it.optString("path").isNotBlank() }?.let(::localFile)
        val selfie = selfieFile?.takeIf(File::exists)?.let { Uri.fromFile(it).toString() }.orEmpty()
        store.applyServerProfile(json, uris, selfie)
        snapshot = json
        shownIds = ids
        photoCount = photoIds().size
        hasSelfie = verification?.optString("status") in listOf("pending", "approved") ||
            verification?.optString("media_id")?.isNotBlank() == true ||
            verification?.optString("path")?.isNotBlank() == true
    }

    /**
     * All URIs are sent one after another within a single action. replace affects only the first
     * URI, which replaces the current main photo. A failure partway through leaves earlier URIs
     * uploaded, and run's recovery refresh then shows them.
     */
    fun upload(uris: List<String>, selfie: Boolean = false, replace: Boolean = false, done: () -> Unit = {}) {
        if (uris.isEmpty() || !active || !store.loggedIn) return
        if (!selfie) pendingPhotos = pendingPhotos + uris
        run(done = {
            if (!selfie) {
                pendingPhotos = pendingPhotos - uris.toSet()
            }
            done()
        }) {
            try {
                val oldMain = photoIds().firstOrNull()
                // True when the new photos are added to existing ones. In that case none of them
                // becomes the main photo.
                val respectLimit = !replace && photoIds().isNotEmpty()
                val uploaded = mutableListOf<String>()
                for ((index, uri) in uris.withIndex()) {
                    // The photo that becomes the main one gets a larger long edge.
                    val maxEdge = if (selfie || index != 0 || respectLimit) 1280 else 1600
                    val bytes = withContext(Dispatchers.IO) {
                        readPhotoBytes(uri, maxEdge)
                    }
                    val id = UUID.randomUUID().toString()
                    val replacing = if (replace && index == 0) photoIds().firstOrNull() else null
                    val kind = if (selfie) "selfie" else "photo"
                    val gesture = store.verificationGesture.ifBlank { "0" }
                    val params = "kind=" + kind +
                        "&id=" + id +
                        "&gesture=" + gesture +
                        (replacing?.let { "&replace=" + it } ?: "")
                    var limitReached = false
                    try {
                        callMedia(params, bytes)
                    } catch (error: MediaRefused) {
                        // Selfie and replacement errors are passed on unchanged. For added photos,
                        // a limit error, or an uncommitted upload where the refreshed list already
                        // has five photos, is reported as PHOTO_LIMIT.
                        if (selfie || replacing != null) throw error
                        if (error.code.contains("PHOTO_LIMIT")) {
                            limitReached = true
                        } else if (error.code.contains("MEDIA_NOT_COMMITTED")) {
                            refresh()
                            if (photoIds().size >= 5) {
                                limitReached = true
                            } else {
                                throw error
                            }
                        } else {
                            throw error
                        }
                    }
                    if (limitReached) throw MediaRefused("PHOTO_LIMIT", 409)
                    uploaded += uri
                }
                // Waits for the downloads so the new photos are on disk before done is called.
                refresh(awaitPhotos = true)
                // Adding a photo can make it the new main one; drop the old
                // framing so it is not applied to an unseen photo.
                resetCropIfMainChanged(oldMain)
                val prefix = "content://${context.packageName}.fileprovider/"
                // Only URIs from this app's file provider whose path contains "profile_photos" are
                // ingested, and failures there are ignored.
                uploaded.filter { it.startsWith(prefix) && "profile_photos" in it }.forEach { uri ->
                    runCatching { withContext(Dispatchers.IO) { deleteSentUri(uri) } }
                }
            } catch (error: Throwable) {
                if (!selfie) pendingPhotos = pendingPhotos - uris.toSet()
                throw error
            }
            if (!selfie) pendingPhotos = pendingPhotos - uris.toSet()
            scope.launch { cleanupAfterUpload() }
        }
    }

    /**
     * active is cleared first so running coroutines stop changing state. A copy of jobs is
     * cancelled because each job removes itself from the set as it completes. The method does not
     * wait for the jobs to end.
     */
    fun close(deleteData: Boolean = false) {
        active = false
        jobs.toList().forEach { it.cancel() }
        pendingPhotos = emptyList()
        saving = false
        if (deleteData) {
            runCatching { mediaDir.deleteRecursively() }
            runCatching { cacheFile.delete() }
        }
    }

    /**
     * Lists every non-blank id in server order, whether or not its file exists, unlike shownIds.
     */
    fun photoIds(): List<String> = snapshot.optJSONArray("photos")?.let { photos ->
        buildList {
            repeat(photos.length()) {
                photos.optJSONObject(it)?.optString("id")?.takeIf(String::isNotBlank)?.let(::add)
            }
        }
    }.orEmpty()

    /** Whether the server-side profile row has [name] set. */
    fun serverHasField(name: String): Boolean =
        snapshot.optJSONObject("profile")?.has(name) == true

    /** Sends a feedback report. [onResult] receives true when the request
     *  succeeded and false when it failed; it is not called once the profile
     *  has been closed. */
    fun sendFeedback(body: JSONObject, onResult: (Boolean) -> Unit) {
        // The job is not added to jobs, so close does not cancel the request. Cancellation is
        // rethrown, which means the callback is never called with false for a cancelled request.
        scope.launch {
            val result = try {
                auth.sendFeedback(body)
                true
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                false
            }
            if (active) onResult(result)
        }
    }
}

/*
 * Derives two read-only flags from a NativeStore, which answer differently for server-backed
 * accounts and local-only ones.
 */
// True without a server account; otherwise true once the server profile has loaded at least once.
val NativeStore.profileLoadedOnce: Boolean
    get() = serverUserId == null || serverProfile?.loadedOnce == true

// With a server account, a selfie on the server or a pending/approved verification also counts;
// otherwise only a local selfie URI does.
val NativeStore.verificationSelfiePresent: Boolean
    get() = if (serverUserId != null)
        /**
         * Any one of these sources is enough, and a missing server profile counts as false.
         */
        serverProfile?.hasSelfie == true ||
                verificationStatus == "pending" || verificationStatus == "approved" ||
                verificationSelfieUri.isNullOrBlank().not()
    else verificationSelfieUri.isNullOrBlank().not()
