/*
 * Launches MainActivity under Robolectric and checks whether the banner lands in adViewContainer,
 * whether gdprBtn shows, and which consent forms UserMessagingPlatform records in shownForms, for
 * a user outside and inside the EEA.
 */
package jp.torberia.drawingbook

import android.view.View

import com.google.android.gms.ads.AdView
import com.google.android.ump.UserMessagingPlatform

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdmobSettingsTest {
    /**
     * The EEA flag, the consent and shownForms are static, so resetting them after each test
     * leaves the next one outside the EEA with no forms recorded.
     */
    @After
    fun outsideEea() = UserMessagingPlatform.setUserInEeaForTest(false)

    @Test
    fun outsideEeaTheBannerLoadsWithNoGdprButton() {
        val v = views(launch())
        assertTrue(v.adViewContainer.getChildAt(0) is AdView)
        assertEquals(View.GONE, v.gdprBtn.visibility)
        assertEquals(emptyList<String>(), UserMessagingPlatform.shownForms)
    }

    @Test
    fun inEeaConsentComesFirstAndTheGdprButtonOpensPrivacyOptions() {
        UserMessagingPlatform.setUserInEeaForTest(true)
        val v = views(launch())
        assertEquals(listOf("consent"), UserMessagingPlatform.shownForms)
        assertTrue(v.adViewContainer.getChildAt(0) is AdView)
        assertEquals(View.VISIBLE, v.gdprBtn.visibility)
        click(v.gdprBtn)
        assertEquals(listOf("consent", "privacy options"), UserMessagingPlatform.shownForms)
    }
}
