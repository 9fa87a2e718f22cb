/*
 * Main drawing screen: toolbar buttons drive the paint view, and two pop-up panels (color and
 * width) open over it. While a panel is open, a cover layout disables undo, delete and save, and
 * tapping the cover closes the panels. The chosen width and color resource id are saved to the
 * "dataStore" preferences and restored in onCreate. Saving asks for storage permission first on
 * versions below R. A resume counter in the same preferences triggers in-app review requests.
 */
package jp.torberia.drawingbook

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.play.core.review.ReviewManagerFactory

import jp.torberia.drawingbook.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    /**
     * Assigned first in onCreate; every listener and helper reads views through it.
     */
    private lateinit var binding: ActivityMainBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // The helper gets the GDPR button and the ad container; only checkGdpr is called here.
        AdmobSettings(this, binding.gdprBtn, binding.adViewContainer).checkGdpr()

        // Width is shown as progress + 1, so progress 9 displays "10". The listener is attached
        // only afterwards, so this default neither calls setLineWidth nor writes to preferences.
        binding.widthSeek.progress = 9
        binding.widthText.text = "10"

        // The same "dataStore" file holds the keys "width", "color" and "reviewCount", which
        // setColorBind and showAppReview also use.
        val sharedPreferences: SharedPreferences = getSharedPreferences("dataStore", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        binding.widthSeek.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // fromUser is ignored, so the programmatic progress change during restore below also
            // runs this and writes the same width back.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress 0..max maps to width 1..max+1, and the paint view gets three times
                // that, e.g. progress 9 gives width 10 and a stroke value of 30.
                val width = progress + 1
                binding.widthText.text = width.toString()
                binding.paintView.setLineWidth(width * 3)
                editor.putInt("width", width)
                editor.apply()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Opening the color panel always hides the width panel first, so at most one panel is
        // visible and the cover toggles with this one.
        binding.setColor.setOnClickListener {
            binding.setWidthFrame.visibility = View.GONE
            if (binding.setColorFrame.visibility == View.VISIBLE) {
                binding.setColorFrame.visibility = View.GONE
                unsetCover()
            }else {
                binding.setColorFrame.visibility = View.VISIBLE
                setCover()
            }
        }

        // Mirror of the color toggle: hides the color panel, then opens or closes the width panel
        // together with the cover.
        binding.lineWidth.setOnClickListener {
            binding.setColorFrame.visibility = View.GONE
            if (binding.setWidthFrame.visibility == View.VISIBLE) {
                binding.setWidthFrame.visibility = View.GONE
                unsetCover()
            }else {
                binding.setWidthFrame.visibility = View.VISIBLE
                setCover()
            }
        }

        binding.undo.setOnClickListener {
            binding.paintView.undo()
        }

        // NO only dismisses the dialog; the drawing is cleared only on YES.
        binding.delete.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("CLEAR THE IMAGE?")
                .setNegativeButton("NO") { _, _ -> }
                .setPositiveButton("YES") { _, _ ->
                    binding.paintView.delete()
                }
            builder.show()
        }

        binding.save.setOnClickListener {
            // From R onward no permission is checked before the confirmation dialog. Below R, if
            // getPermission returns false, the dialog instead appears from
            // onRequestPermissionsResult once the request-code-2 request is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                kakuninDialog()
            } else {
                if (getPermission()) {
                    kakuninDialog()
                }
            }
        }

        // Tapping the cover closes whichever panel is open and re-enables the toolbar.
        binding.coverLayout.setOnClickListener {
            binding.setWidthFrame.visibility = View.GONE
            binding.setColorFrame.visibility = View.GONE
            unsetCover()
        }

        setColorBind()

        // On Q and below, write permission is requested at startup with request code 1, whose
        // result is ignored.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            getFirstPermission()
        }

        // -1 means no width was ever stored. Setting the progress last fires the seek listener
        // when the value changes, which repeats the text and stroke update and rewrites the key.
        val width = sharedPreferences.getInt("width", -1)
        if(width != -1) {
            binding.widthText.text = width.toString()
            binding.paintView.setLineWidth(width * 3)
            binding.widthSeek.progress = width - 1
        }
        // The stored value is a color resource id, not a color value. If resolving it throws, e.g.
        // for an id that no longer names a color, black_line is used for both the line and the
        // button tint, but the stored id is left unchanged.
        val color = sharedPreferences.getInt("color", -1)
        if(color != -1) {
            try {
                binding.paintView.setLineColor(color)
                binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, color))
            }catch (e: Exception) {
                binding.paintView.setLineColor(R.color.black_line)
                binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, R.color.black_line))
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 1 is the startup request from getFirstPermission, so nothing follows from it. Any
        // other code, in practice 2 from the save button, shows the save confirmation when granted
        // or an explanation when denied or cancelled (empty results).
        if (requestCode == 1) {
            return
        }
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            kakuninDialog()
        } else {
            showNotPermissionDialog()
        }
    }

    /**
     * While a panel is open, the cover is shown and undo, delete and save are disabled; unsetCover
     * must undo exactly these changes.
     */
    private fun setCover() {
        binding.coverLayout.visibility = View.VISIBLE
        binding.undo.isEnabled = false
        binding.delete.isEnabled = false
        binding.save.isEnabled = false
    }

    private fun unsetCover() {
        binding.coverLayout.visibility = View.GONE
        binding.undo.isEnabled = true
        binding.delete.isEnabled = true
        binding.save.isEnabled = true
    }

    /**
     * Every palette button follows the same steps: pass the resource id to the paint view, tint
     * the color button with the resolved color, and store the id under "color". One editor is
     * reused, and apply is called after each put.
     */
    private fun setColorBind() {
        val sharedPreferences: SharedPreferences = getSharedPreferences("dataStore", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        binding.lineBlueColor.setOnClickListener {
            binding.paintView.setLineColor(R.color.blue_line)
            binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, R.color.blue_line))
            editor.putInt("color", R.color.blue_line)
            editor.apply()
        }

        binding.lineBlackColor.setOnClickListener {
            binding.paintView.setLineColor(R.color.black_line)
            binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, R.color.black_line))
            editor.putInt("color", R.color.black_line)
            editor.apply()
        }

        binding.linePaleOrangeColor.setOnClickListener {
            binding.paintView.setLineColor(R.color.pale_orange_line)
            binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, R.color.pale_orange_line))
            editor.putInt("color", R.color.pale_orange_line)
            editor.apply()
        }

        binding.lineOrangeColor.setOnClickListener {
            binding.paintView.setLineColor(R.color.orange_line)
            binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, R.color.orange_line))
            editor.putInt("color", R.color.orange_line)
            editor.apply()
        }

        binding.lineChairoColor.setOnClickListener {
            binding.paintView.setLineColor(R.color.chairo_line)
            binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, R.color.chairo_line))
            editor.putInt("color", R.color.chairo_line)
            editor.apply()
        }

        binding.lineKogechairoColor.setOnClickListener {
            binding.paintView.setLineColor(R.color.kogechairo_line)
            binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, R.color.kogechairo_line))
            editor.putInt("color", R.color.kogechairo_line)
            editor.apply()
        }

        binding.lineKimidoriColor.setOnClickListener {
            binding.paintView.setLineColor(R.color.kimidori_line)
            binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, R.color.kimidori_line))
            editor.putInt("color", R.color.kimidori_line)
            editor.apply()
        }

        binding.lineGreenColor.setOnClickListener {
            binding.paintView.setLineColor(R.color.green_line)
            binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, R.color.green_line))
            editor.putInt("color", R.color.green_line)
            editor.apply()
        }

        binding.lineGrayColor.setOnClickListener {
            binding.paintView.setLineColor(R.color.gray_line)
            binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, R.color.gray_line))
            editor.putInt("color", R.color.gray_line)
            editor.apply()
        }

        binding.lineMizuiroColor.setOnClickListener {
            binding.paintView.setLineColor(R.color.mizuiro_line)
            binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, R.color.mizuiro_line))
            editor.putInt("color", R.color.mizuiro_line)
            editor.apply()
        }

        binding.lineWhiteColor.setOnClickListener {
            binding.paintView.setLineColor(R.color.white_line)
            binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, R.color.white_line))
            editor.putInt("color", R.color.white_line)
            editor.apply()
        }

        binding.lineYellowColor.setOnClickListener {
            binding.paintView.setLineColor(R.color.yellow_line)
            binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, R.color.yellow_line))
            editor.putInt("color", R.color.yellow_line)
            editor.apply()
        }

        binding.lineOudoiroColor.setOnClickListener {
            binding.paintView.setLineColor(R.color.oudoiro_line)
            binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, R.color.oudoiro_line))
            editor.putInt("color", R.color.oudoiro_line)
            editor.apply()
        }

        binding.lineRedColor.setOnClickListener {
            binding.paintView.setLineColor(R.color.red_line)
            binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, R.color.red_line))
            editor.putInt("color", R.color.red_line)
            editor.apply()
        }

        binding.linePurpleColor.setOnClickListener {
            binding.paintView.setLineColor(R.color.purple_line)
            binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, R.color.purple_line))
            editor.putInt("color", R.color.purple_line)
            editor.apply()
        }

        binding.linePeachColor.setOnClickListener {
            binding.paintView.setLineColor(R.color.peach_line)
            binding.setColor.setColorFilter(ContextCompat.getColor(applicationContext, R.color.peach_line))
            editor.putInt("color", R.color.peach_line)
            editor.apply()
        }
    }

    /**
     * Confirmation before save; the paint view saves only on YES.
     */
    private fun kakuninDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("SAVE THE IMAGE?")
            .setNegativeButton("NO") { _, _ -> }
            .setPositiveButton("YES") { _, _ ->
                binding.paintView.save()
            }
        builder.show()
    }

    /**
     * Shown when the save-time permission request comes back without a grant.
     */
    private fun showNotPermissionDialog(){
        val builder = AlertDialog.Builder(this)
        builder.setMessage("Please Allow Permission")
            .setPositiveButton("Close") { _, _ -> }
        builder.show()
    }

    private fun getFirstPermission() {
        // Only requests when not already granted, so a granted permission causes no prompt or
        // callback.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        }
    }

    /**
     * Returns true only if permission is already held. Otherwise it starts a request with code 2
     * and returns false, leaving the follow-up to onRequestPermissionsResult.
     */
    private fun getPermission(): Boolean {
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 2)
            return false
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first after onCreate, so each visit can move the
        // review counter.
        showAppReview()
    }

    /**
     * The counter goes up by one per resume from 0 to 19. At 20 and at 50 it moves on only when
     * the review request succeeds; after a failure it stays put and the next resume tries again.
     * After 50 succeeds it is 51, and every later call returns at once.
     */
    private fun showAppReview() {
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("dataStore", Context.MODE_PRIVATE)
        val count = sharedPreferences.getInt("reviewCount", 0)
        if (count >= 51) {
            return
        } else if (count == 20 || count == 50) {
            // Ask for a review at the 20th and 50th resume
            val manager = ReviewManagerFactory.create(applicationContext)
            // The request is asynchronous, so the counter update below happens in the completion
            // callback, after onResume has returned.
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    // The launch outcome is not awaited or checked; the counter advances as soon
                    // as the flow is launched.
                    val flow = manager.launchReviewFlow(this,task.result)
                    flow.addOnCompleteListener { _ ->

                    }
                    val editor = sharedPreferences.edit()
                    editor.putInt("reviewCount", count + 1)
                    editor.apply()
                }
            }
        }else {
            val editor = sharedPreferences.edit()
            editor.putInt("reviewCount", count + 1)
            editor.apply()
        }
    }
}
