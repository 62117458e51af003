/*
 * The admin panel: a home menu with the review counts (bf_admin_stats) and the sections it opens;
 * a member named anywhere opens that member's detail (sanctions, selfie, team notes) over them.
 * Each section loads its list through ServerAdmin and reloads after an action; actions run through
 * one AdminRunner, whose failure shows under the header. Back returns to the home menu, then
 * closes the panel.
 */
package com.brarito.bonfoyer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CancellationException
import org.json.JSONArray
import org.json.JSONObject

/**
 * Entry point of the admin panel. The saveable section and open member survive recreation, and
 * both are read on every recomposition to pick the header title and the body. One AdminRunner is
 * created per panel and handed to every section that acts, so a single error slot serves them all.
 */
@Composable
fun AdminScreen(admin: ServerAdmin, onClose: () -> Unit) {
    // Sections that format dates or country names take this flag, while tr picks the language
    // itself inside composables.
    val english = LocalAppLanguage.current == LANG_EN
    // rememberSaveable keeps the open section across configuration changes, so a rotation does not
    // drop the admin back to the home menu.
    val section = rememberSaveable { mutableStateOf(AdminSection.HOME) }
    val scope = rememberCoroutineScope()
    // The runner is remembered without keys, so its busy flag, last error and ended counter live
    // as long as the panel itself and are shared across sections.
    val runner = remember { AdminRunner(scope) }
    // A member named in a review card or picked in the members list opens that member's detail.
    val memberQuery = rememberSaveable { mutableStateOf("") }
    // A non-null id takes the body over from any section, and the section underneath keeps its
    // value so closing the member returns to it.
    val member = rememberSaveable { mutableStateOf<String?>(null) }
    // Every section receives this same setter, so a tap on a member anywhere only stores the id
    // and the detail view follows on the next recomposition.
    val onMember: (String) -> Unit = { id -> member.value = id }
    // Back unwinds one level at a time: an open member first, then a non-home section, and only at
    // the home menu does it call onClose. From Reports with a member open it takes two presses to
    // reach home and three to leave the panel.
    val back = {
        if (member.value != null) member.value = null
        else if (section.value == AdminSection.HOME) onClose() else section.value = AdminSection.HOME
    }
    // System back is intercepted only while there is a level to unwind. At the home menu with no
    // member open, the system handles back itself, while the header's own arrow still reaches
    // onClose through back.
    BackHandler(section.value != AdminSection.HOME || member.value != null) { back() }
    Column(Modifier.fillMaxSize()) {
        // The header shows the member title whenever a member is open, whatever section lies
        // underneath.
        SimpleScreenHeader(
            if (member.value != null) tr("Fiche membre", "Member profile") else adminSectionTitle(section.value),
            back,
        )
        // The runner's last failure stays under the header across sections until the runner itself
        // replaces or clears it.
        runner.error?.let { error ->
            Text(
                adminError(error),
                Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                color = MaterialTheme.colorScheme.error,
                fontSize = 13.sp,
            )
        }
        // Copying into a local lets the null check smart-cast to String for AdminMemberDetail.
        val open = member.value
        // Each branch is a separate composable, so switching sections drops the previous section's
        // remembered state, and its adminLoad runs again when it is reopened.
        if (open != null) AdminMemberDetail(admin, open, english, runner) else when (section.value) {
            // The home menu only changes the section; it never opens a member directly.
            AdminSection.HOME -> AdminHome(admin) { section.value = it }
            AdminSection.DASHBOARD -> AdminDashboard(admin, english)
            // The search text is hoisted here rather than inside AdminMembers, so it survives
            // opening a member from the list and coming back.
            AdminSection.MEMBERS -> AdminMembers(admin, memberQuery, onMember)
            AdminSection.RISKS -> AdminRisks(admin, onMember)
            // Sections that mutate data take the shared runner; Dashboard, Members, Risks and
            // Audit only read.
            AdminSection.SELFIES -> AdminSelfies(admin, english, onMember, runner)
            AdminSection.PHOTOS -> AdminPhotos(admin, onMember, runner)
            AdminSection.REPORTS -> AdminReports(admin, onMember, runner)
            AdminSection.FEEDBACK -> AdminFeedbackList(admin, onMember, runner)
            AdminSection.ANNOUNCE -> AdminAnnounce(admin, english, runner)
            AdminSection.COUNTRIES -> AdminCountries(admin, english, runner)
            // Releases gets no onMember because its rows are versions, not members.
            AdminSection.RELEASES -> AdminReleases(admin, runner)
            // The log is not loaded on its own; it is read from the overview payload's audit
            // array.
            AdminSection.AUDIT -> AdminAudit(admin)
        }
    }
}

/**
 * Header titles for each section; tr picks French or English from the current app language.
 */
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
    // The log title matches what AdminAudit lists: the team's recorded actions.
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
    // remember has no keys here, so when a key changes the previous result stays visible until the
    // new call succeeds; a failed reload keeps the old data beside the error.
    val result = remember { mutableStateOf<JSONObject?>(null) }
    // The failure is held separately from the result, so callers can show an error line above a
    // list that still shows older rows.
    val failure = remember { mutableStateOf<Throwable?>(null) }
    // The keys restart the effect. Passing Unit as the only key loads once per entry into
    // composition, while passing a reload counter reloads every time it is incremented.
    LaunchedEffect(*keys) {
        // Any exception from admin.obj lands in failure rather than escaping the effect.
        try {
            // A successful load also clears the failure from any previous attempt.
            result.value = admin.obj(name, payload)
            failure.value = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failure.value = e
        }
    }
    // Callers destructure this as (result, failure); both are null until the first call finishes.
    return result.value to failure.value
}

/**
 * A null array gives an empty list, so a missing items field draws no rows instead of throwing.
 */
private fun JSONArray?.objects(): List<JSONObject> =
    if (this == null) emptyList() else List(length()) { getJSONObject(it) }

/**
 * Home menu: four cards fed by one statistics load.
 */
@Composable
private fun AdminHome(admin: ServerAdmin, onOpen: (AdminSection) -> Unit) {
    // Keyed on Unit, the counts load once each time the home menu enters composition, so returning
    // from any section refreshes them.
    val (dashboard, failure) = adminLoad(admin, "bf_admin_stats", JSONObject(), Unit)
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The error line comes before the cards. The cards still render with a null dashboard,
        // which the group contents receive as it is.
        failure?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        // The group objects are built each recomposition with the current dashboard, then invoked
        // inside the card's column scope.
        item { ProCard { AdminHomeRequestsGroup(dashboard, onOpen)(this) } }
        item { ProCard { AdminHomeDashboardGroup(onOpen, dashboard)(this) } }
        item { ProCard { AdminHomeAnnounceGroup(onOpen)(this) } }
        item { ProCard { with(AdminHomeGroupContent(onOpen, dashboard)) { invoke() } } }
    }
}

/**
 * Member search: the first page comes from bf_admin_members, and "See more" appends further pages
 * from bf_admin_member_more.
 */
@Composable
private fun AdminMembers(admin: ServerAdmin, query: MutableState<String>, onMember: (String) -> Unit) {
    // The query text is itself the load key, so each typed character starts a new search and
    // cancels the one in flight.
    val (page, failure) = adminLoad(admin, "bf_admin_members", JSONObject().put("p_query", query.value), query.value)
    // "See more" adds the next pages (bf_admin_member_more) under the first one; a new search starts over.
    val more = remember(query.value) { mutableIntStateOf(0) }
    // Rows from the extra pages accumulate here, so each "See more" adds below the existing ones
    // rather than replacing them.
    val extra = remember(query.value) { mutableStateListOf<JSONObject>() }
    // null means no extra page has arrived yet; after one arrives, its has_more flag replaces the
    // first page's.
    val hasMore = remember(query.value) { mutableStateOf<Boolean?>(null) }
    // This kept separately from the first page's failure, so a failed extra page leaves the rows
    // already loaded in place.
    val moreFailure = remember(query.value) { mutableStateOf<Throwable?>(null) }
    // Restarts on both the query and the page counter. With counter 2, it asks for p_page 2 and
    // appends that page's items after those of pages 0 and 1.
    LaunchedEffect(query.value, more.intValue) {
        // Page 0 is the one adminLoad already fetched, so the effect does nothing until "See more"
        // raises the counter.
        if (more.intValue == 0) return@LaunchedEffect
        try {
            val next = admin.obj("bf_admin_member_more", JSONObject().put("p_query", query.value).put("p_page", more.intValue))
            // Appending to a snapshot list triggers recomposition, and the combined list below
            // picks the new rows up.
            extra += next.optJSONArray("items").objects()
            hasMore.value = next.optBoolean("has_more")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            moreFailure.value = e
        }
    }
    // With a first page of 20 rows and one extra page of 20, items holds 40 rows and the indexed
    // items block below draws all 40.
    val items = page?.optJSONArray("items").objects() + extra
    // The row content reads members by index from this combined list, which is why items are
    // emitted by count rather than by object.
    val content = AdminMembersItemContent(items, onMember, admin)
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(14.dp)) {
        item {
            // Every edit writes the shared query, which both restarts the search and resets the
            // paging state keyed on it.
            OutlinedTextField(
                query.value,
                { query.value = it },
                Modifier.fillMaxWidth().padding(bottom = 10.dp),
                singleLine = true,
                placeholder = { Text(tr("Nom, identifiant ou ville", "Name, ID or city")) },
            )
        }
        (failure ?: moreFailure.value)?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        // Each index refers into the same combined list that was passed to the row content.
        items(items.size) { index -> with(content) { Content(index) } }
        // The button shows when the last known has_more is true: the most recent extra page's flag
        // once one has loaded, the first page's flag before that.
        if ((hasMore.value ?: page?.optBoolean("has_more")) == true) item { with(AdminMembersMoreButton(more)) { Content() } }
    }
}

/**
 * Selfie queue filtered by status; a rejection goes through the reason dialog before the runner
 * calls the server.
 */
@Composable
private fun AdminSelfies(admin: ServerAdmin, english: Boolean, onMember: (String) -> Unit, runner: AdminRunner) {
    // The filter starts at pending and is saveable, so it survives a rotation.
    val status = rememberSaveable { mutableStateOf("pending") }
    val reload = remember { mutableIntStateOf(0) }
    // A non-null entry is the selfie awaiting a rejection reason, and it also keeps the dialog
    // open.
    val reject = remember { mutableStateOf<JSONObject?>(null) }
    // Both the status and the reload counter are keys, so changing the filter or finishing an
    // action refetches the queue.
    val (page, failure) = adminLoad(admin, "bf_admin_queue", JSONObject().put("p_status", status.value), status.value, reload.intValue)
    // The card receives reload and reject, so its own actions can refresh the list or open the
    // rejection dialog here.
    val card = AdminSelfiesContent(admin, english, onMember, runner, reload, reject)
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The status chips write the saveable status, which is a key of the load above.
        item { AdminSelfiesStatusContent(status) }
        failure?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        // Each selfie draws inside its own surface and column; the card content fills that column.
        items(page?.optJSONArray("items").objects()) { s ->
            Surface(shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface, shadowElevation = 1.dp) {
                Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) { card(s) }
            }
        }
    }
    // The dialog exists only while reject is set, so its reason field starts empty on each
    // opening.
    reject.value?.let { s ->
        AdminReasonDialog(tr("Rejeter le selfie", "Reject the selfie"), tr("Rejeter", "Reject"), { reject.value = null }) { reason ->
            reject.value = null
            // reject is cleared before the call, so the dialog closes at once; the first lambda
            // bumps reload, a key of the load, so the queue refreshes when the runner invokes it.
            runner.run({ reload.intValue++ }) { admin.rejectSelfie(s, reason) }
        }
    }
}

/**
 * Profile photo review with a status filter, pages and a removal that requires a reason.
 */
@Composable
private fun AdminPhotos(admin: ServerAdmin, onMember: (String) -> Unit, runner: AdminRunner) {
    val status = rememberSaveable { mutableStateOf("pending") }
    // The page number is a load key, so moving to another page replaces the rows shown rather than
    // adding to them.
    val page = remember { mutableIntStateOf(0) }
    val reload = remember { mutableIntStateOf(0) }
    val remove = remember { mutableStateOf<JSONObject?>(null) }
    // Status, page and reload all restart the load; any one of them changing refetches the photos.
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
            // The three chips map server statuses to labels; the chip with the current status is
            // the selected one.
            ChipLine(
                listOf("pending" to tr("En attente", "Pending"), "approved" to tr("Validées", "Approved"), "removed" to tr("Retirées", "Removed")),
                status.value,
            ) {
                status.value = it
                // Another status always starts from its first page, since a page number from one
                // status has no meaning in another.
                page.intValue = 0
            }
        }
        failure?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        // The item builder gets the page and reload counters and the remove slot, so it can add
        // its own items to this list and trigger actions.
        AdminPhotosItem(rows?.optJSONArray("items").objects(), admin, onMember, status, runner, page, reload, remove)
    }
    // The photo waiting to be removed holds the dialog open, in the same way as the selfie
    // rejection.
    remove.value?.let { ph ->
        AdminReasonDialog(tr("Retirer la photo", "Remove the photo"), tr("Retirer", "Remove"), { remove.value = null }) { reason ->
            remove.value = null
            // The photo call is passed as a prebuilt action object rather than a lambda, and
            // reload still refreshes the list afterwards.
            runner.run({ reload.intValue++ }, AdminReviewPhotoAction(admin, ph, reason))
        }
    }
}

/**
 * Country switches: rows come from the server, local edits are kept as drafts, and one dialog
 * applies a change to all countries.
 */
@Composable
private fun AdminCountries(admin: ServerAdmin, english: Boolean, runner: AdminRunner) {
    val reload = remember { mutableIntStateOf(0) }
    // Drafts are keyed by country code and remembered without keys, so they survive a reload of
    // the rows.
    val drafts = remember { mutableStateMapOf<String, CountryDraft>() }
    // The reload counter is the only key, so the rows are fetched once and again after each action
    // that bumps it.
    val (rows, failure) = adminLoad(admin, "bf_admin_countries", JSONObject(), reload.intValue)
    // The response is an object keyed by country code, turned here into a map from code to that
    // country's row.
    val loaded = rows?.let { r -> r.keys().asSequence().associateWith { r.getJSONObject(it) } }.orEmpty()
    // Sorted codes give a stable order, so a reload cannot reshuffle the rows under the admin's
    // finger.
    val codes: List<Any?> = loaded.keys.sorted()
    val row = AdminCountriesItemContent(codes, loaded, drafts, english, runner, admin, reload)
    // null hides the dialog; a Boolean both opens it and is passed to the confirm content as the
    // value to apply.
    val confirmAll = remember { mutableStateOf<Boolean?>(null) }
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        failure?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        item { AdminCountriesItemLambda(runner, rows, confirmAll)(this) }
        // Each row takes its index into the sorted codes and looks its data up in loaded and
        // drafts.
        items(codes.size) { index -> row(this, index) }
    }
    // The dialog stays up while confirmAll is set; both its buttons receive the state so they can
    // clear it.
    confirmAll.value?.let { open ->
        AlertDialog(
            onDismissRequest = { confirmAll.value = null },
            confirmButton = { AdminCountriesConfirmContent(runner, admin, open, confirmAll, drafts, reload)() },
            dismissButton = { AdminCountriesDismissContent(confirmAll)() },
        )
    }
}

/** Asks for the reason of a rejection or removal; confirm needs at least three characters. */
@Composable
private fun AdminReasonDialog(title: String, confirm: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // The reason is remembered inside the dialog, and the callers show the dialog only while their
    // trigger is set, so each opening starts with an empty reason.
    val reason = remember { mutableStateOf("") }
    // Dismissing by tapping outside or with Cancel calls the same onDismiss, so both paths clear
    // the caller's trigger.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { AdminReasonDialogField(reason) },
        confirmButton = { AdminReasonDialogConfirm(reason, confirm, onConfirm) },
        dismissButton = { TextButton(onDismiss, content = AdminCancelLabel.content) },
    )
}

/** Counts for every member or for one country's, with the last published version. */
@Composable
private fun AdminDashboard(admin: ServerAdmin, english: Boolean) {
    // null means all countries: the load then asks for bf_admin_overview, while a chosen code asks
    // for bf_admin_stats.
    val country = rememberSaveable { mutableStateOf<String?>(null) }
    val countryMenu = remember { mutableStateOf(false) }
    // The menu lists the codes of AFRICAN_SPACES, not the countries returned by the server.
    val knownCountries = remember { mutableStateOf(AFRICAN_SPACES.keys.toList()) }
    // The payload sends JSONObject.NULL for all countries so p_country is present as JSON null;
    // the country is the key, so each choice refetches.
    val (d, failure) = adminLoad(
        admin, if (country.value == null) "bf_admin_overview" else "bf_admin_stats",
        JSONObject().put("p_country", country.value ?: JSONObject.NULL), country.value,
    )
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item {
            Box {
                // The button label shows the chosen country's flag and name, or the all-countries
                // label when none is chosen.
                OutlinedButton({ countryMenu.value = true }, Modifier.fillMaxWidth(), shape = RoundedCornerShape(12.dp)) {
                    val code = country.value
                    if (code == null) adminDashboardAllCountriesLabel() else Text("${countryFlag(code)} ${countryName(code, english)}")
                }
                // The menu content writes country and closes itself, which changes the load key
                // above.
                DropdownMenu(countryMenu.value, { countryMenu.value = false }) {
                    AdminDashboardCountryMenu(country, countryMenu, knownCountries, english)(this)
                }
            }
        }
        failure?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        // The counts card appears only once a load has succeeded; optInt shows 0 for any field the
        // response lacks.
        if (d != null) item {
            WhiteCard {
                AdminInfoLine(tr("Membres", "Members"), d.optInt("members"))
                AdminInfoLine(tr("Nouveaux (7 jours)", "New (7 days)"), d.optInt("new_members"))
                AdminInfoLine(tr("Suspendus", "Suspended"), d.optInt("suspended"))
                AdminInfoLine(tr("Bloqués", "Blocked"), d.optInt("blocked"))
                AdminInfoLine(tr("Selfies à vérifier", "Selfies to check"), d.optInt("selfies_pending"))
                AdminInfoLine(tr("Photos à regarder", "Photos to look at"), d.optInt("photos_pending"))
                AdminInfoLine(tr("Signalements nouveaux", "New reports"), d.optInt("reports_pending"))
                AdminInfoLine(tr("Profils à surveiller", "Profiles to watch"), d.optInt("risks"))
                AdminInfoLine(tr("Retours nouveaux", "New feedback"), d.optInt("feedback_pending"))
                AdminInfoLine(tr("Pays ouverts", "Open countries"), d.optInt("countries_open"))
                AdminInfoLine(tr("Paiements ouverts", "Payments open"), d.optInt("payments_open"))
            }
        }
        // The last published version line appears only when the response carries a release object;
        // with version 1.4.0 and code 140 it reads "Published version: 1.4.0 (140)".
        d?.optJSONObject("release")?.let { r ->
            item {
                Text(
                    tr("Version publiée : ", "Published version: ") + str(r, "version_name") + " (" + r.optLong("version_code") + ")",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                )
            }
        }
    }
}

/** One dashboard line: its label and its count. */
@Composable
private fun AdminInfoLine(label: String, count: Int) {
    // The weighted label takes the free width, which pushes the count to the row's end.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f), fontSize = 14.sp)
        Text(count.toString(), fontSize = 15.sp, fontWeight = FontWeight.Bold)
    }
}

/** Members with fake-profile signals, the highest score first; a tap opens the member. */
@Composable
private fun AdminRisks(admin: ServerAdmin, onMember: (String) -> Unit) {
    // Keyed on Unit, the risk list loads once per visit to this section.
    val (rows, failure) = adminLoad(admin, "bf_admin_risks", JSONObject(), Unit)
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // A note above the list that these signals come from the server and lead to no automatic
        // action.
        item {
            Text(
                tr("Signaux calculés par le serveur. Rien n’est automatique : ouvre la fiche et décide.",
                    "Signals computed by the server. Nothing is automatic: open the profile and decide."),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
        }
        failure?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        // Each risk row is wrapped in a card; tapping it goes through onMember to the member
        // detail.
        items(rows?.optJSONArray("items").objects()) { m -> WhiteCard { AdminRiskItem(onMember, admin, m) } }
    }
}

/** Reports on members and messages, by status; a decision asks for its reason. */
@Composable
private fun AdminReports(admin: ServerAdmin, onMember: (String) -> Unit, runner: AdminRunner) {
    // Status is nullable and starts at new; a null status is sent as JSON null in p_status.
    val status = rememberSaveable { mutableStateOf<String?>("new") }
    val page = remember { mutableIntStateOf(0) }
    val reload = remember { mutableIntStateOf(0) }
    // The report card writes the report paired with its target status here, and the reason dialog
    // below reads it.
    val decide = remember { mutableStateOf<Pair<JSONObject, String>?>(null) }
    val (rows, failure) = adminLoad(
        admin, "bf_admin_reports",
        JSONObject().put("p_status", status.value ?: JSONObject.NULL).put("p_page", page.intValue),
        status.value, page.intValue, reload.intValue,
    )
    // One card object serves every row, because the report is passed in at draw time.
    val card = AdminReportQueueItem(onMember, admin, runner, decide)
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The filter receives the page as well as the status, so it can reset the page along with
        // the status.
        item { AdminReportsFilter(status, page)() }
        failure?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        items(rows?.optJSONArray("items").objects()) { r -> WhiteCard { card(this, r) } }
        // "See more" appears only when the current page says there is more; raising the page
        // replaces the shown rows with the next page.
        if (rows?.optBoolean("has_more") == true) item { AdminMoreButton(page) }
    }
    // The confirm label follows the target status: reviewed reads Reviewed, and any other target
    // reads Closed.
    decide.value?.let { (r, target) ->
        AdminReasonDialog(
            tr("Signalement", "Report"),
            if (target == "reviewed") tr("Examiné", "Reviewed") else tr("Traité", "Closed"),
            { decide.value = null },
        ) { reason ->
            decide.value = null
            // The decision is cleared before the call; a completed review bumps reload, which
            // refetches the current page.
            runner.run({ reload.intValue++ }) { reviewReport(admin, r, target, reason) }
        }
    }
}

/** Ideas and problems sent by members, by status; marking one asks for a word. */
@Composable
private fun AdminFeedbackList(admin: ServerAdmin, onMember: (String) -> Unit, runner: AdminRunner) {
    // Feedback follows the reports layout: nullable status starting at new, a page counter, a
    // reload counter and a pending decision.
    val status = rememberSaveable { mutableStateOf<String?>("new") }
    val page = remember { mutableIntStateOf(0) }
    val reload = remember { mutableIntStateOf(0) }
    val decide = remember { mutableStateOf<Pair<JSONObject, String>?>(null) }
    // A decoded screenshot shown in a dialog; setting it opens the dialog and clearing it closes
    // it.
    val screenshot = remember { mutableStateOf<ImageBitmap?>(null) }
    val scope = rememberCoroutineScope()
    // The unreadable text is resolved here in composition, because the card uses it from a
    // coroutine where tr cannot be called.
    val unreadable = tr("Capture illisible", "Unreadable screenshot")
    val (rows, failure) = adminLoad(
        admin, "bf_admin_feedback",
        JSONObject().put("p_status", status.value ?: JSONObject.NULL).put("p_page", page.intValue),
        status.value, page.intValue, reload.intValue,
    )
    // Another status starts again from its first page.
    LaunchedEffect(status.value) { page.intValue = 0 }
    // The card gets its own coroutine scope, which it uses to load screenshots outside the shared
    // runner.
    val card = AdminFeedbackListContent(scope, admin, unreadable, onMember, screenshot, runner, decide)
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        item { AdminFeedbackStatusChips(status)() }
        failure?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        // Each feedback row draws through the card's Content inside a white card.
        items(rows?.optJSONArray("items").objects()) { f -> WhiteCard { card.Content(this, f) } }
        if (rows?.optBoolean("has_more") == true) item { AdminMoreButton(page) }
    }
    // The confirm label reads Seen for target seen, and Done for any other target.
    decide.value?.let { (f, target) ->
        AdminReasonDialog(
            tr("Retour du membre", "Member feedback"),
            if (target == "seen") tr("Vu", "Seen") else tr("Traité", "Done"),
            { decide.value = null },
        ) { reason ->
            decide.value = null
            // The review action object is built with the chosen reason and invoked inside the
            // runner's block.
            runner.run({ reload.intValue++ }) { AdminFeedbackReviewAction(admin, f, target, reason).invoke() }
        }
    }
    // Clearing the image closes the dialog, either by tapping outside or with the button from
    // ScreenshotDismissLambda.
    screenshot.value?.let { image ->
        AlertDialog(
            onDismissRequest = { screenshot.value = null },
            text = { Image(image, contentDescription = null, modifier = Modifier.fillMaxWidth()) },
            confirmButton = ScreenshotDismissLambda(screenshot),
        )
    }
}

/** The next page of a list. */
@Composable
private fun AdminMoreButton(page: MutableIntState) {
    // Raising the page changes the load key of the list that owns it, which fetches and shows that
    // page.
    TextButton({ page.intValue++ }, Modifier.fillMaxWidth()) { Text(tr("Voir plus", "See more")) }
}

/** The announcement form, then the announcements already sent. */
@Composable
private fun AdminAnnounce(admin: ServerAdmin, english: Boolean, runner: AdminRunner) {
    // The title and body of the draft are saveable, so text being typed survives a rotation.
    val title = rememberSaveable { mutableStateOf("") }
    val body = rememberSaveable { mutableStateOf("") }
    val country = rememberSaveable { mutableStateOf<String?>(null) }
    val countryMenu = remember { mutableStateOf(false) }
    // The number of members the announcement would reach; null while it is loading or when the
    // count fails.
    val recipients = remember { mutableStateOf<Int?>(null) }
    val confirm = remember { mutableStateOf(false) }
    // Only the countries are used here, and their load failure is ignored.
    val (countries, _) = adminLoad(admin, "bf_admin_countries", JSONObject(), Unit)
    // Only countries whose row has app_open set to true are offered as targets.
    val openCountries = countries?.let { r ->
        r.keys().asSequence().filter { r.optJSONObject(it)?.optBoolean("app_open") == true }.toSet()
    }.orEmpty()
    // The members an announcement would reach: everyone, or the chosen country's members.
    LaunchedEffect(country.value) {
        // Setting null first hides the previous country's count while the new one loads.
        recipients.value = null
        // A failed count leaves recipients at null rather than showing an error.
        recipients.value = try {
            // An empty country sends JSON null, which counts every member, in the same way as the
            // dashboard.
            admin.obj("bf_admin_stats", JSONObject().put("p_country", country.value ?: JSONObject.NULL)).optInt("members")
        } catch (e: CancellationException) {
            // Rethrown so a cancelled count, caused by a new country choice, does not overwrite
            // the newer load with null.
            throw e
        } catch (_: Exception) {
            null
        }
    }
    // Reloaded when an action ends, so a sent announcement shows at the top.
    val (sent, failure) = adminLoad(admin, "bf_admin_announcements", JSONObject(), runner.ended)
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The form card gets every piece of draft state plus the runner, so sending and confirming
        // happen inside it.
        item { AdminAnnounceCard(admin, english, title, body, country, countryMenu, recipients, confirm, runner, openCountries) }
        failure?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        // Each sent announcement shows its title, body, target, recipient count and date.
        items(sent?.optJSONArray("items").objects()) { a ->
            WhiteCard {
                Text(str(a, "title"), fontWeight = FontWeight.SemiBold)
                Text(str(a, "body"), fontSize = 13.5.sp)
                // A blank country marks an announcement sent to all open countries.
                val code = str(a, "country")
                // With 120 recipients in a chosen country the line reads flag, name, "120
                // member(s)" and the short date.
                Text(
                    (if (code.isBlank()) tr("Tous les pays ouverts", "All open countries") else countryFlag(code) + " " + countryName(code, english)) +
                        " · " + tr("${a.optInt("recipients")} membre(s)", "${a.optInt("recipients")} member(s)") +
                        " · " + adminDate(str(a, "created_at")),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 12.sp,
                )
            }
        }
    }
}

/** Publishing a checked app package, then the versions already published. */
@Composable
private fun AdminReleases(admin: ServerAdmin, runner: AdminRunner) {
    // The context is passed to the release content and the submit action, which use it for the
    // package check and publishing.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val url = rememberSaveable { mutableStateOf("") }
    val message = rememberSaveable { mutableStateOf("") }
    // The checked package's details; it is non-null once a check has succeeded, and publishing
    // requires it.
    val checked = remember { mutableStateOf<JSONObject?>(null) }
    val checkError = remember { mutableStateOf("") }
    val checking = remember { mutableStateOf(false) }
    val mandatory = remember { mutableStateOf(false) }
    // Seven days is the default deadline for a mandatory update, used when the admin does not
    // change it.
    val days = remember { mutableIntStateOf(7) }
    val confirm = remember { mutableStateOf(false) }
    val reload = remember { mutableIntStateOf(0) }
    // Resolved here in composition, so the check failure text can be used from the coroutine that
    // runs the check.
    val failText = tr("Fichier refusé", "File refused")
    // Only the reload counter drives this list, and a successful publish bumps it.
    val (rows, failure) = adminLoad(admin, "bf_admin_releases", JSONObject(), reload.intValue)
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        item {
            WhiteCard {
                // The form receives all of its state as holders, so this function owns the state
                // while the content writes to it.
                AdminReleasesContent(
                    this, url, url.value.startsWith("https://"), scope, context, failText, message, runner,
                    checked, checkError, checking, mandatory, days, confirm,
                )
            }
        }
        failure?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        // Each published version lists its name and code, whether it is required, its message if
        // any, and its date.
        items(rows?.optJSONArray("items").objects()) { r ->
            WhiteCard {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(str(r, "version_name") + " (" + r.optLong("version_code") + ")", Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                    // A mandatory release shows a required pill in the error color; any other
                    // shows recommended in primary.
                    TonePill(
                        if (r.optBoolean("mandatory")) tr("Obligatoire", "Required") else tr("Conseillée", "Recommended"),
                        if (r.optBoolean("mandatory")) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                    )
                }
                if (str(r, "message").isNotBlank()) Text(str(r, "message"), fontSize = 13.5.sp)
                Text(adminDate(str(r, "published_at")), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
        }
    }
    // Copied to a local so the dialog below can read a non-null package.
    val release = checked.value
    // The confirm dialog needs both the confirm flag and a checked package; without a check,
    // confirming shows nothing.
    if (confirm.value && release != null) {
        // The dialog shows the checked version's name and code, so the admin confirms exactly what
        // was checked.
        AlertDialog(
            onDismissRequest = { confirm.value = false },
            title = { Text(tr("Publier la version ?", "Publish the version?"), fontWeight = FontWeight.SemiBold) },
            text = { Text(str(release, "version_name") + " (" + release.optLong("version_code") + ")") },
            confirmButton = { AdminReleasesSubmit(mandatory, days, runner, message, admin, release, context, confirm, reload, checked)() },
            dismissButton = { AdminReleasesClear(confirm)() },
        )
    }
}

/** The team's actions, newest first. */
@Composable
private fun AdminAudit(admin: ServerAdmin) {
    // The log has no call of its own: the overview payload carries an audit array, which is read
    // here once per visit.
    val (overview, failure) = adminLoad(admin, "bf_admin_overview", JSONObject(), Unit)
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // A note telling the admin that the server records every view and decision.
        item {
            Text(
                tr("Chaque consultation et décision est enregistrée par le serveur.", "Every view and decision is recorded by the server."),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
        }
        // When the overview fails, the error shows and no log rows appear.
        failure?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        // Each audit entry draws in its own card.
        items(overview?.optJSONArray("audit").objects()) { entry -> WhiteCard { AdminAuditEntry(entry) } }
    }
}

/** One log entry: the action, its date, then the country summary or the reason and the status after. */
@Composable
private fun AdminAuditEntry(entry: JSONObject) {
    // Unknown action codes fall through auditLabel and show as they are.
    Text(auditLabel(entry.str("action")), fontWeight = FontWeight.Medium)
    Text(adminDate(entry.str("created_at")), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
    val detail = entry.optJSONObject("detail")
    // startsWith covers both the country and countries actions, which get the flags summary
    // instead of a reason.
    if (entry.str("action").startsWith("country")) {
        // The summary is null when the entry has no detail, and then no line is drawn.
        countryAuditSummary(entry.str("action"), entry.str("target_id"), detail)?.let { Text(it, fontSize = 13.sp) }
    } else {
        // Without detail, or with a blank reason, no reason line is drawn.
        val reason = detail?.str("reason") ?: ""
        if (reason.isNotBlank()) Text(reason, fontSize = 13.sp)
        // The status after the action is read from after, falling back to status when after is
        // blank.
        var after = detail?.str("after") ?: ""
        if (after.isBlank()) after = detail?.str("status") ?: ""
        // A status pill appears only when one of the two fields has a value.
        if (after.isNotBlank()) StatusPill(after)
    }
}

/** One member for the team: identity, selfie, sanctions and notes. */
@Composable
private fun AdminMemberDetail(admin: ServerAdmin, userId: String, english: Boolean, runner: AdminRunner) {
    // The detail reloads after each sanction, note or selfie action by bumping this counter.
    val reload = remember { mutableIntStateOf(0) }
    // Holds the sanction being confirmed (suspended, blocked or another value for reactivation);
    // non-null keeps the dialog open.
    val sanction = remember { mutableStateOf<String?>(null) }
    // The draft note is saveable, so text being typed survives a rotation.
    val note = rememberSaveable { mutableStateOf("") }
    val rejectSelfie = remember { mutableStateOf(false) }
    // Keyed on the member id as well, so opening another member fetches that member's detail.
    val (x, failure) = adminLoad(admin, "bf_admin_member", JSONObject().put("p_target", userId), userId, reload.intValue)
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        failure?.let { item { Text(adminError(it), color = MaterialTheme.colorScheme.error) } }
        // The cards appear only after a successful load; a failure with no earlier data shows the
        // error alone.
        if (x != null) {
            item {
                WhiteCard {
                    // The identity row shows the avatar, name, age, place and member id, with the
                    // status pill at the end.
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The avatar is read from the profile photo bucket with the admin's token.
                        MemberAvatar(admin, str(x, "photo"))
                        // The weighted column takes the space between the avatar and the status
                        // pill.
                        Column(Modifier.weight(1f)) {
                            // Blank parts are dropped before the join, so an unreadable birth date
                            // gives "Awa" rather than "Awa, ".
                            Text(
                                listOf(capitalizeName(str(x, "first_name")), ageFrom(str(x, "birth_date"))).filter { it.isNotBlank() }.joinToString(", "),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.SemiBold,
                            )
                            // Shows the city, the community country's flag and the member id
                            // separated by a dot.
                            Text(
                                str(x, "city") + " " + countryFlag(str(x, "community_country")) + " · " + str(x, "member_id"),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 12.5.sp,
                            )
                        }
                        // An active member gets no pill; any other status shows one.
                        MemberPill(x)
                    }
                    // The suspension end shows only when the server sends a date.
                    if (str(x, "suspended_until").isNotBlank()) {
                        Text(tr("Suspendu jusqu’au ", "Suspended until ") + adminDate(str(x, "suspended_until")), fontSize = 13.sp)
                    }
                    // optInt gives 0 when the field is missing, which reads "Reported 0 time".
                    val reports = x.optInt("reports")
                    // English adds the s only above one, and two or more reports turn the line to
                    // the error color.
                    Text(
                        tr("Signalé $reports fois", "Reported $reports time" + if (reports > 1) "s" else ""),
                        color = if (reports >= 2) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.5.sp,
                    )
                }
            }
            // The selfie card gets the member's photos and verification along with the reject flag
            // it can raise.
            item {
                WhiteCard {
                    // objects() turns a missing photos array into an empty list; the verification
                    // may be null.
                    with(AdminMemberSelfieCard(objects(x.optJSONArray("photos")), x.optJSONObject("verification"), admin, userId, english, runner, reload, rejectSelfie)) {
                        invoke()
                    }
                }
            }
            // Sanction buttons only set the sanction slot; the dialog below confirms and runs the
            // call.
            item { WhiteCard { SanctionContent(x, str(x, "status"), runner, sanction) } }
            // The notes card can reload the detail after a note is saved.
            item { WhiteCard { NoteContent(x, note, runner, admin, userId, reload) } }
        }
    }
    // The dialog exists only while a sanction is set, so its days and reason start fresh at 7 and
    // empty each time it opens.
    sanction.value?.let { target ->
        val days = remember { mutableIntStateOf(7) }
        // The reason and days are read by the confirm content, which calls onConfirm with them.
        val reason = remember { mutableStateOf("") }
        // The dialog closes before the call, and a completed sanction bumps reload, which
        // refetches the member and shows the new status.
        val onConfirm: (String, Int?) -> Unit = { why, duration ->
            sanction.value = null
            runner.run({ reload.intValue++ }) { suspendMemberCall(admin, userId, target, why, duration) }
        }
        // The title follows the target: suspended, blocked, and any other value reads as
        // reactivation.
        AlertDialog(
            onDismissRequest = { sanction.value = null },
            title = {
                Text(
                    when (target) {
                        "suspended" -> tr("Suspendre le compte", "Suspend the account")
                        "blocked" -> tr("Bloquer le compte", "Block the account")
                        else -> tr("Réactiver l’accès", "Reactivate access")
                    },
                    fontWeight = FontWeight.SemiBold,
                )
            },
            text = { SanctionDialogContent(target, days, reason)() },
            confirmButton = { SanctionConfirmContent(onConfirm, reason, target, days)() },
            dismissButton = { TextButton({ sanction.value = null }, content = AdminCancelLabel.content) },
        )
    }
    // The selfie rejection dialog is raised by the selfie card through rejectSelfie.
    if (rejectSelfie.value) {
        // Dismissing only clears the flag; confirming clears it and then looks for the
        // verification to act on.
        AdminReasonDialog(tr("Rejeter le selfie", "Reject the selfie"), tr("Rejeter", "Reject"), { rejectSelfie.value = false }) { reason ->
            rejectSelfie.value = false
            // The verification is read from the detail loaded at confirm time; without one,
            // nothing is sent.
            val v = x?.optJSONObject("verification") ?: return@AdminReasonDialog
            // A completed rejection bumps reload so the selfie card shows the new state.
            runner.run({ reload.intValue++ }) { reviewSelfie(admin, userId, v, reason) }
        }
    }
}
