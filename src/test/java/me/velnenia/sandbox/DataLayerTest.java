/*
 * Robolectric tests of the storage layer: saving apps into lists and reading them back, recording
 * uses through StatsRecorder and the counters these update, refusing uses by unknown apps or
 * aliases, and pruning old records with DbSyncLauncher. Each test starts from a reset device with
 * mail at uid 10050 and maps at 10051 installed.
 */
package me.velnenia.sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.velnenia.sandbox.db.AppPermission;
import me.velnenia.sandbox.db.DatabaseAccessor;
import me.velnenia.sandbox.db.UsageRecord;
import me.velnenia.sandbox.common.DateUtil;
import me.velnenia.sandbox.model.AppInfo;
import me.velnenia.sandbox.proxy.DbSyncLauncher;
import me.velnenia.sandbox.proxy.StatsRecorder;
import me.velnenia.sandbox.service.AppManager2;
import me.velnenia.sandbox.service.PermissionRepository;
import me.velnenia.sandbox.service.RecordManager;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Before
    public void setUp() throws Exception {
        TestDevice.reset();
        TestDevice.install("com.example.mail", 10050, "Mail");
        TestDevice.install("com.example.maps", 10051, "Maps");
    }

    @Test
    public void appsSavedIntoAListAreReadBackByThatList() {
        TestDevice.saveInList("com.example.mail", 1);
        TestDevice.saveInList("com.example.maps", 2);

        assertEquals(Collections.singletonList("com.example.mail"), TestDevice.packages(1));
        assertEquals(Collections.singletonList("com.example.maps"), TestDevice.packages(2));

        // An app can be in two lists at once: list 2 now holds both apps, while list 1 still holds
        // only mail.
        TestDevice.saveInList("com.example.mail", 2);
        assertEquals(2, AppManager2.getInstance().getAppsByType(2).size());
        assertEquals(1, AppManager2.getInstance().getAppsByType(1).size());
    }

    @Test
    public void aRecordedUseCountsForItsAppAndPermission() {
        TestDevice.saveInList("com.example.mail", 1);
        long infoId = DatabaseAccessor.getInstance().getByUid(10050).getInfoId();

        // Two monitored uses of Sms and one unmonitored use of InSms: three records, two of them
        // enabled, matching the two monitored uses.
        assertTrue(StatsRecorder.getInstance().recordUsage(10050, "Sms", true, System.currentTimeMillis()));
        assertTrue(StatsRecorder.getInstance().recordUsage(10050, "InSms", false, System.currentTimeMillis()));
        assertTrue(StatsRecorder.getInstance().recordUsage(10050, "Sms", true, System.currentTimeMillis()));

        List<UsageRecord> records = RecordManager.getInstance().queryByAppId(infoId);
        assertEquals(3, records.size());
        assertEquals(2, RecordManager.getInstance().queryEnabledByAppId(infoId).size());

        int monitored = 0, unmonitored = 0;
        // The counters are summed over the permissions that queryPermissionsByType returns for uid
        // 10050 and type 2, giving 2 monitored and 1 unmonitored.
        for (AppPermission permission : PermissionRepository.getInstance().queryPermissionsByType(10050, 2)) {
            monitored += permission.getMonitoredCount();
            unmonitored += permission.getUnmonitoredCount();
        }
        assertEquals(2, monitored);
        assertEquals(1, unmonitored);
    }

    @Test
    public void usesOfUnknownAppsOrPermissionsAreNotRecorded() {
        TestDevice.saveInList("com.example.mail", 1);
        // 10099 is not installed and NoSuchAlias is not a known permission, so both uses are
        // refused and nothing is stored.
        assertEquals(false, StatsRecorder.getInstance().recordUsage(10099, "Sms", true, 0));
        assertEquals(false, StatsRecorder.getInstance().recordUsage(10050, "NoSuchAlias", true, 0));
        assertEquals(0, RecordManager.getInstance().queryAll().size());
    }

    @Test
    public void pruningDropsRecordsOlderThanThirtyDaysAndRebuildsTheCounters() throws Exception {
        TestDevice.saveInList("com.example.mail", 1);
        long now = System.currentTimeMillis();
        // One use 40 days old, beyond the thirty-day window, and one from now.
        StatsRecorder.getInstance().recordUsage(10050, "Sms", true, now - 40 * DateUtil.MILLIS_PER_DAY);
        StatsRecorder.getInstance().recordUsage(10050, "Sms", true, now);

        // Pruning runs in the background; the test polls up to 100 times at 50 ms until one record
        // is left, then waits 200 ms more for the counters to be rebuilt.
        new DbSyncLauncher().start();
        for (int i = 0; i < 100 && RecordManager.getInstance().queryAll().size() != 1; i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);

        List<UsageRecord> left = RecordManager.getInstance().queryAll();
        assertEquals(1, left.size());
        assertEquals(now, left.get(0).getTime().getTime());
        long infoId = DatabaseAccessor.getInstance().getByUid(10050).getInfoId();
        // The rebuilt Sms counter, id 512, counts only the surviving use: 1, not 2.
        AppPermission counter = DatabaseAccessor.getInstance().getAppPermission(infoId, 512);
        assertEquals(1, counter.getMonitoredCount());
    }
}
