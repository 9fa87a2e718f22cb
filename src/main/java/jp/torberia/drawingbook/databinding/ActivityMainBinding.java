/*
 * Holds typed references to the views of the activity_main layout, all found by ID under one
 * ConstraintLayout root. Both inflate overloads create the layout and pass its root to bind. bind
 * looks up each required child in a fixed order and builds the binding only when every lookup
 * succeeds. Otherwise it throws, naming the first ID it could not find. The fields are final and
 * set once in the private constructor, so a binding always points at the views that existed when
 * bind ran, and getRoot gives back the root so the caller can display or attach it.
 */
package jp.torberia.drawingbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import jp.torberia.drawingbook.PaintView;
import jp.torberia.drawingbook.R;

/**
 * Instances come only from bind, directly or through inflate. Each public field is therefore a
 * non-null view found under the root.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final FrameLayout adViewContainer;
    public final SeekBar alphaSeek;
    public final TextView alphaText;
    public final FrameLayout coverLayout;
    public final ImageView delete;
    public final LinearLayout footer;
    public final ImageView gdprBtn;
    /**
     * The sixteen line...Color fields are all FrameLayouts. Among the line* fields only lineWidth
     * differs: it is an ImageView.
     */
    public final FrameLayout lineBlackColor;
    public final FrameLayout lineBlueColor;
    public final FrameLayout lineChairoColor;
    public final FrameLayout lineGrayColor;
    public final FrameLayout lineGreenColor;
    public final FrameLayout lineKimidoriColor;
    public final FrameLayout lineKogechairoColor;
    public final FrameLayout lineMizuiroColor;
    public final FrameLayout lineOrangeColor;
    public final FrameLayout lineOudoiroColor;
    public final FrameLayout linePaleOrangeColor;
    public final FrameLayout linePeachColor;
    public final FrameLayout linePurpleColor;
    public final FrameLayout lineRedColor;
    public final FrameLayout lineWhiteColor;
    public final ImageView lineWidth;
    public final FrameLayout lineYellowColor;
    /**
     * PaintView is the app's own View subclass. bind's lookup casts to it through the generic
     * return type, so a view of another class under this ID fails with ClassCastException rather
     * than returning null.
     */
    public final PaintView paintView;
    public final ImageView save;
    public final LinearLayout setAlphaFrame;
    public final ImageView setColor;
    public final LinearLayout setColorFrame;
    public final LinearLayout setWidthFrame;
    /**
     * This field is private and exposed only through getRoot. It holds the same object bind
     * received, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final ImageView undo;
    public final SeekBar widthSeek;
    public final TextView widthText;

    /**
     * The constructor is private and called only at the end of bind, after all 33 child lookups
     * have returned non-null. Its parameter order must match the argument order in that call,
     * since many parameters share a type and a swap would still compile.
     */
    private ActivityMainBinding(
            ConstraintLayout rootView,
            FrameLayout adViewContainer,
            SeekBar alphaSeek,
            TextView alphaText,
            FrameLayout coverLayout,
            ImageView delete,
            LinearLayout footer,
            ImageView gdprBtn,
            FrameLayout lineBlackColor,
            FrameLayout lineBlueColor,
            FrameLayout lineChairoColor,
            FrameLayout lineGrayColor,
            FrameLayout lineGreenColor,
            FrameLayout lineKimidoriColor,
            FrameLayout lineKogechairoColor,
            FrameLayout lineMizuiroColor,
            FrameLayout lineOrangeColor,
            FrameLayout lineOudoiroColor,
            FrameLayout linePaleOrangeColor,
            FrameLayout linePeachColor,
            FrameLayout linePurpleColor,
            FrameLayout lineRedColor,
            FrameLayout lineWhiteColor,
            ImageView lineWidth,
            FrameLayout lineYellowColor,
            PaintView paintView,
            ImageView save,
            LinearLayout setAlphaFrame,
            ImageView setColor,
            LinearLayout setColorFrame,
            LinearLayout setWidthFrame,
            ImageView undo,
            SeekBar widthSeek,
            TextView widthText) {
        // These are plain assignments with no checks, so their order does not matter.
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.alphaSeek = alphaSeek;
        this.alphaText = alphaText;
        this.coverLayout = coverLayout;
        this.delete = delete;
        this.footer = footer;
        this.gdprBtn = gdprBtn;
        this.lineBlackColor = lineBlackColor;
        this.lineBlueColor = lineBlueColor;
        this.lineChairoColor = lineChairoColor;
        this.lineGrayColor = lineGrayColor;
        this.lineGreenColor = lineGreenColor;
        this.lineKimidoriColor = lineKimidoriColor;
        this.lineKogechairoColor = lineKogechairoColor;
        this.lineMizuiroColor = lineMizuiroColor;
        this.lineOrangeColor = lineOrangeColor;
        this.lineOudoiroColor = lineOudoiroColor;
        this.linePaleOrangeColor = linePaleOrangeColor;
        this.linePeachColor = linePeachColor;
        this.linePurpleColor = linePurpleColor;
        this.lineRedColor = lineRedColor;
        this.lineWhiteColor = lineWhiteColor;
        this.lineWidth = lineWidth;
        this.lineYellowColor = lineYellowColor;
        this.paintView = paintView;
        this.save = save;
        this.setAlphaFrame = setAlphaFrame;
        this.setColor = setColor;
        this.setColorFrame = setColorFrame;
        this.setWidthFrame = setWidthFrame;
        this.undo = undo;
        this.widthSeek = widthSeek;
        this.widthText = widthText;
    }

    /**
     * This overload passes a null parent. The inflater then has no parent to build layout params
     * from, so the root's layout_* attributes from XML are not applied. The caller must attach the
     * root itself, for example by passing getRoot() to setContentView.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, or the addView call throws
     * NullPointerException.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attachToParent is true. The inflater still
        // uses parent to build layout params for the root but never adds it, and the explicit
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound whether or not it was attached, so a missing child ID surfaces here as
        // the exception from bind.
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout holding every required ID. A missing ID gives
     * NullPointerException, and a root of another type gives ClassCastException at the final cast.
     * Lookups run in declaration order, so for several missing IDs only the first appears in the
     * message.
     */
    public static ActivityMainBinding bind(View rootView) {
        // id is declared outside the labelled block so its value is still readable after a break
        // leaves the block.
        int id;
        // Every failed lookup breaks out of this block, skipping the return and falling through to
        // the error code after it. The block is therefore left normally only by returning a
        // binding.
        missingId:
        {
            // Each step sets id before the lookup, so after a break id holds exactly the ID that
            // failed.
            id = R.id.adViewContainer;
            // The generic return type of findChildViewById is inferred from the variable, so the
            // cast happens here. A null result means no child of rootView carries this ID.
            FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = R.id.alphaSeek;
            SeekBar alphaSeek = ViewBindings.findChildViewById(rootView, id);
            if (alphaSeek == null) {
                break missingId;
            }

            id = R.id.alphaText;
            TextView alphaText = ViewBindings.findChildViewById(rootView, id);
            if (alphaText == null) {
                break missingId;
            }

            id = R.id.coverLayout;
            FrameLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
            if (coverLayout == null) {
                break missingId;
            }

            id = R.id.delete;
            ImageView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.gdprBtn;
            ImageView gdprBtn = ViewBindings.findChildViewById(rootView, id);
            if (gdprBtn == null) {
                break missingId;
            }

            id = R.id.lineBlackColor;
            FrameLayout lineBlackColor = ViewBindings.findChildViewById(rootView, id);
            if (lineBlackColor == null) {
                break missingId;
            }

            id = R.id.lineBlueColor;
            FrameLayout lineBlueColor = ViewBindings.findChildViewById(rootView, id);
            if (lineBlueColor == null) {
                break missingId;
            }

            id = R.id.lineChairoColor;
            FrameLayout lineChairoColor = ViewBindings.findChildViewById(rootView, id);
            if (lineChairoColor == null) {
                break missingId;
            }

            id = R.id.lineGrayColor;
            FrameLayout lineGrayColor = ViewBindings.findChildViewById(rootView, id);
            if (lineGrayColor == null) {
                break missingId;
            }

            id = R.id.lineGreenColor;
            FrameLayout lineGreenColor = ViewBindings.findChildViewById(rootView, id);
            if (lineGreenColor == null) {
                break missingId;
            }

            id = R.id.lineKimidoriColor;
            FrameLayout lineKimidoriColor = ViewBindings.findChildViewById(rootView, id);
            if (lineKimidoriColor == null) {
                break missingId;
            }

            id = R.id.lineKogechairoColor;
            FrameLayout lineKogechairoColor = ViewBindings.findChildViewById(rootView, id);
            if (lineKogechairoColor == null) {
                break missingId;
            }

            id = R.id.lineMizuiroColor;
            FrameLayout lineMizuiroColor = ViewBindings.findChildViewById(rootView, id);
            if (lineMizuiroColor == null) {
                break missingId;
            }

            id = R.id.lineOrangeColor;
            FrameLayout lineOrangeColor = ViewBindings.findChildViewById(rootView, id);
            if (lineOrangeColor == null) {
                break missingId;
            }

            id = R.id.lineOudoiroColor;
            FrameLayout lineOudoiroColor = ViewBindings.findChildViewById(rootView, id);
            if (lineOudoiroColor == null) {
                break missingId;
            }

            id = R.id.linePaleOrangeColor;
            FrameLayout linePaleOrangeColor = ViewBindings.findChildViewById(rootView, id);
            if (linePaleOrangeColor == null) {
                break missingId;
            }

            id = R.id.linePeachColor;
            FrameLayout linePeachColor = ViewBindings.findChildViewById(rootView, id);
            if (linePeachColor == null) {
                break missingId;
            }

            id = R.id.linePurpleColor;
            FrameLayout linePurpleColor = ViewBindings.findChildViewById(rootView, id);
            if (linePurpleColor == null) {
                break missingId;
            }

            id = R.id.lineRedColor;
            FrameLayout lineRedColor = ViewBindings.findChildViewById(rootView, id);
            if (lineRedColor == null) {
                break missingId;
            }

            id = R.id.lineWhiteColor;
            FrameLayout lineWhiteColor = ViewBindings.findChildViewById(rootView, id);
            if (lineWhiteColor == null) {
                break missingId;
            }

            // lineWidth is looked up as an ImageView although it sits among the FrameLayout color
            // lookups. Moving this ID to a view of another type in the layout breaks here.
            id = R.id.lineWidth;
            ImageView lineWidth = ViewBindings.findChildViewById(rootView, id);
            if (lineWidth == null) {
                break missingId;
            }

            id = R.id.lineYellowColor;
            FrameLayout lineYellowColor = ViewBindings.findChildViewById(rootView, id);
            if (lineYellowColor == null) {
                break missingId;
            }

            id = R.id.paintView;
            PaintView paintView = ViewBindings.findChildViewById(rootView, id);
            if (paintView == null) {
                break missingId;
            }

            id = R.id.save;
            ImageView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            id = R.id.setAlphaFrame;
            LinearLayout setAlphaFrame = ViewBindings.findChildViewById(rootView, id);
            if (setAlphaFrame == null) {
                break missingId;
            }

            id = R.id.setColor;
            ImageView setColor = ViewBindings.findChildViewById(rootView, id);
            if (setColor == null) {
                break missingId;
            }

            id = R.id.setColorFrame;
            LinearLayout setColorFrame = ViewBindings.findChildViewById(rootView, id);
            if (setColorFrame == null) {
                break missingId;
            }

            id = R.id.setWidthFrame;
            LinearLayout setWidthFrame = ViewBindings.findChildViewById(rootView, id);
            if (setWidthFrame == null) {
                break missingId;
            }

            id = R.id.undo;
            ImageView undo = ViewBindings.findChildViewById(rootView, id);
            if (undo == null) {
                break missingId;
            }

            id = R.id.widthSeek;
            SeekBar widthSeek = ViewBindings.findChildViewById(rootView, id);
            if (widthSeek == null) {
                break missingId;
            }

            id = R.id.widthText;
            TextView widthText = ViewBindings.findChildViewById(rootView, id);
            if (widthText == null) {
                break missingId;
            }

            // This is reached only when all 33 lookups found a view. Casting rootView to
            // ConstraintLayout is the last check, and a root of another type throws
            // ClassCastException even though every child was found.
            return new ActivityMainBinding(
                    (ConstraintLayout) rootView,
                    adViewContainer,
                    alphaSeek,
                    alphaText,
                    coverLayout,
                    delete,
                    footer,
                    gdprBtn,
                    lineBlackColor,
                    lineBlueColor,
                    lineChairoColor,
                    lineGrayColor,
                    lineGreenColor,
                    lineKimidoriColor,
                    lineKogechairoColor,
                    lineMizuiroColor,
                    lineOrangeColor,
                    lineOudoiroColor,
                    linePaleOrangeColor,
                    linePeachColor,
                    linePurpleColor,
                    lineRedColor,
                    lineWhiteColor,
                    lineWidth,
                    lineYellowColor,
                    paintView,
                    save,
                    setAlphaFrame,
                    setColor,
                    setColorFrame,
                    setWidthFrame,
                    undo,
                    widthSeek,
                    widthText);
        }
        // getResourceName turns the numeric ID into the package:type/entry form. For example, if
        // alphaSeek were absent, id would equal R.id.alphaSeek and the message would end in
        // id/alphaSeek. The name comes from rootView's Resources, so the ID must resolve there, or
        // getResourceName throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown as NullPointerException rather than a checked exception, so
        // callers of bind and both inflate overloads need not declare it. To recover, a caller
        // must catch NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This narrows the ViewBinding return type to ConstraintLayout. It returns the object passed
     * to bind rather than a new lookup.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
