/*
 * The admin panel: a home menu with the review counts (bf_admin_stats) and the sections it opens.
 * Each section loads its list through ServerAdmin and reloads after an action; actions run through
 * one AdminRunner, whose failure shows under the header. Back returns to the home menu, then
 * closes the panel.
 */
package com.brarito.bonfoyer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CancellationException
import org.json.JSONArray
import org.json.JSONObject

@Composable
fun AdminScreen(admin: ServerAdmin, onClose: () -> Unit) {
    val english = LocalAppLanguage.current == LANG_EN
    val section = rememberSaveable { mutableStateOf(AdminSection.HOME) }
    val scope = rememberCoroutineScope()
    val runner = remember { AdminRunner(scope) }
    // A member named in a review card opens the members list searched on that member.
    val memberQuery = rememberSaveable { mutableStateOf("") }
    val onMember: (String) -> Unit = { id ->
        memberQuery.value = id
        section.value = AdminSection.MEMBERS
    }
    BackHandler(section.value != AdminSection.HOME) { section.value = AdminSection.HOME }
    Column(Modifier.fillMaxSize()) {
        SimpleScreenHeader(
            adminSectionTitle(section.value),
            { if (section.value == AdminSection.HOME) onClose() else section.value = AdminSection.HOME },
        )
        runner.error?.let { error ->
            Text(
                adminError(error),
                Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.error,
                fontSize = 13.sp,
            )
        }
        when (section.value) {
            AdminSection.HOME -> AdminHome(admin) { section.value = it }
            AdminSection.MEMBERS -> AdminMembers(admin, memberQuery)
            AdminSection.SELFIES -> AdminSelfies(admin, english, onMember, runner)
            AdminSection.PHOTOS -> AdminPhotos(admin, onMember, runner)
            AdminSection.COUNTRIES -> AdminCountries(admin, english, runner)
            else -> Unit
        }
    }
}

@Composable
private fun adminSectionTitle(section: AdminSection): String = when (section) {
    AdminSection.HOME -> tr("Administration", "Administration")
    AdminSection.DASHBOARD -> tr("Tableau de bord", "Dashboard")
    AdminSection.MEMBERS -> tr("Membres", "Members")
    AdminSection.RISKS -> tr("Profils à surveiller", "Profiles to watch")
    AdminSection.SELFIES -> tr("Selfies à vérifier", "Selfies to check")
    AdminSection.PHOTOS -> tr("Photos de profil", "Profile photos")
    AdminSection.REPORTS -> tr("Signalements", "Reports")
    AdminSection.FEEDBACK -> tr("Retours des membres", "Member feedback")
    AdminSection.ANNOUNCE -> tr("Annonces", "Announcements")
    AdminSection.COUNTRIES -> tr("Pays et paiements", "Countries and payments")
    AdminSection.RELEASES -> tr("Versions de l’appli", "App versions")
    AdminSection.AUDIT -> tr("Journal", "Log")
}

/** Loads `name` with `payload` whenever one of `keys` changes; a failure is kept beside the result. */
@Composable
private fun adminLoad(
    admin: ServerAdmin,
    name: String,
    payload: JSONObject,
    vararg keys: Any?,
): Pair<JSONObject?, Throwable?> {
    val result = remember { mutableStateOf<JSONObject?>(null) }
    val failure = remember { mutableStateOf<Throwable?>(null) }
    LaunchedEffect(*keys) {
        try {
            result.value = admin.obj(name, payload)
            failure.value = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failure.value = e
        }
    }
    return result.value to failure.value
}

private fun JSONArray?.objects(): List<JSONObject> =
    if (this == null) emptyList() else List(length()) { getJSONObject(it) }

@Composable
private fun AdminHome(admin: ServerAdmin, onOpen: (AdminSection) -> Unit) {
    val (dashboard, failure) = adminLoad(admin, "bf_admin_stats", JSONObject(), Unit)
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        failure?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        item { ProCard { AdminHomeRequestsGroup(dashboard, onOpen)(this) } }
        item { ProCard { AdminHomeDashboardGroup(onOpen, dashboard)(this) } }
        item { ProCard { AdminHomeAnnounceGroup(onOpen)(this) } }
        item { ProCard { with(AdminHomeGroupContent(onOpen, dashboard)) { invoke() } } }
    }
}

@Composable
private fun AdminMembers(admin: ServerAdmin, query: MutableState<String>) {
    val (page, failure) = adminLoad(admin, "bf_admin_members", JSONObject().put("p_query", query.value), query.value)
    val items = page?.optJSONArray("items").objects()
    val content = AdminMembersItemContent(items, { query.value = it }, admin)
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(14.dp)) {
        item {
            OutlinedTextField(
                query.value,
                { query.value = it },
                Modifier.fillMaxWidth().padding(bottom = 10.dp),
                singleLine = true,
                placeholder = { Text(tr("Nom, identifiant ou ville", "Name, ID or city")) },
            )
        }
        failure?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        items(items.size) { index -> with(content) { Content(index) } }
    }
}

@Composable
private fun AdminSelfies(admin: ServerAdmin, english: Boolean, onMember: (String) -> Unit, runner: AdminRunner) {
    val status = rememberSaveable { mutableStateOf("pending") }
    val reload = remember { mutableIntStateOf(0) }
    val reject = remember { mutableStateOf<JSONObject?>(null) }
    val (page, failure) = adminLoad(admin, "bf_admin_queue", JSONObject().put("p_status", status.value), status.value, reload.intValue)
    val card = AdminSelfiesContent(admin, english, onMember, runner, reload, reject)
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        item { AdminSelfiesStatusContent(status) }
        failure?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        items(page?.optJSONArray("items").objects()) { s ->
            Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface, shadowElevation = 1.dp) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) { card(s) }
            }
        }
    }
    reject.value?.let { s ->
        AdminReasonDialog(tr("Rejeter le selfie", "Reject the selfie"), tr("Rejeter", "Reject"), { reject.value = null }) { reason ->
            reject.value = null
            runner.run({ reload.intValue++ }) { admin.rejectSelfie(s, reason) }
        }
    }
}

@Composable
private fun AdminPhotos(admin: ServerAdmin, onMember: (String) -> Unit, runner: AdminRunner) {
    val status = rememberSaveable { mutableStateOf("pending") }
    val page = remember { mutableIntStateOf(0) }
    val reload = remember { mutableIntStateOf(0) }
    val remove = remember { mutableStateOf<JSONObject?>(null) }
    val (rows, failure) = adminLoad(
        admin, "bf_admin_photos", JSONObject().put("p_status", status.value).put("p_page", page.intValue),
        status.value, page.intValue, reload.intValue,
    )
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        item {
            ChipLine(
                listOf("pending" to tr("En attente", "Pending"), "approved" to tr("Validées", "Approved"), "removed" to tr("Retirées", "Removed")),
                status.value,
            ) {
                status.value = it
                page.intValue = 0
            }
        }
        failure?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        AdminPhotosItem(rows?.optJSONArray("items").objects(), admin, onMember, status, runner, page, reload, remove)
    }
    remove.value?.let { ph ->
        AdminReasonDialog(tr("Retirer la photo", "Remove the photo"), tr("Retirer", "Remove"), { remove.value = null }) { reason ->
            remove.value = null
            runner.run({ reload.intValue++ }, AdminReviewPhotoAction(admin, ph, reason))
        }
    }
}

@Composable
private fun AdminCountries(admin: ServerAdmin, english: Boolean, runner: AdminRunner) {
    val reload = remember { mutableIntStateOf(0) }
    val drafts = remember { mutableStateMapOf<String, CountryDraft>() }
    val (rows, failure) = adminLoad(admin, "bf_admin_countries", JSONObject(), reload.intValue)
    val loaded = rows?.let { r -> r.keys().asSequence().associateWith { r.getJSONObject(it) } }.orEmpty()
    val codes: List<Any?> = loaded.keys.sorted()
    val row = AdminCountriesItemContent(codes, loaded, drafts, english, runner, admin, reload)
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        failure?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        items(codes.size) { index -> row(this, index) }
    }
}

/** Asks for the reason of a rejection or removal; confirm needs at least three characters. */
@Composable
private fun AdminReasonDialog(title: String, confirm: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    val reason = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { AdminReasonDialogField(reason) },
        confirmButton = { AdminReasonDialogConfirm(reason, confirm, onConfirm) },
        dismissButton = { TextButton(onDismiss) { Text(tr("Annuler", "Cancel")) } },
    )
}
