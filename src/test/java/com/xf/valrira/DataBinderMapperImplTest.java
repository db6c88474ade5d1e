/*
 * Reads the data-binding mapper's private layout table by reflection and inflates each layout in
 * it through DataBindingUtil with a real activity's inflater. Each public field holding a view or
 * nested binding, up the class chain to ViewDataBinding, must be set and lie in the binding's own
 * view tree. Faults are collected, not thrown, so one run reports every broken layout.
 */
package com.xf.valrira;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.xf.valrira.activity.ActivityValrira;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    /** Each layout of the mapper's table inflates through DataBindingUtil as its binding, every bound view in place. */
    @Test
    public void eachLayoutComesBackAsItsBindingWithItsViews() throws Exception {
        LayoutInflater inflater = Robolectric.buildActivity(ActivityValrira.class).setup().get().getLayoutInflater();
        Field table = DataBinderMapperImpl.class.getDeclaredField("layoutIndexById");
        table.setAccessible(true);
        // The field is static, hence the null receiver; its keys are layout resource ids.
        SparseIntArray ids = (SparseIntArray) table.get(null);
        List<String> faults = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            String name = inflater.getContext().getResources().getResourceEntryName(ids.keyAt(i));
            try {
                ViewDataBinding b = DataBindingUtil.inflate(inflater, ids.keyAt(i), null, false);
                for (Class<?> c = b.getClass(); c != ViewDataBinding.class; c = c.getSuperclass())
                    for (Field f : c.getDeclaredFields())
                        if (Modifier.isPublic(f.getModifiers()) && (View.class.isAssignableFrom(f.getType()) || ViewDataBinding.class.isAssignableFrom(f.getType()))) {
                            Object v = f.get(b);
                            // A nested binding is judged by its root view.
                            if (v instanceof ViewDataBinding) v = ((ViewDataBinding) v).getRoot();
                            // The layout is inflated with no parent, so the top of any of its
                            // views' trees is the binding's root; a view from elsewhere fails this
                            // check.
                            if (v == null || ((View) v).getRootView() != b.getRoot()) faults.add(name + "." + f.getName());
                        }
            } catch (RuntimeException e) {
                faults.add(name + ": " + e);
            }
        }
        // Comparing with an empty list puts every collected fault in the failure message.
        assertEquals(new ArrayList<String>(), faults);
    }
}
