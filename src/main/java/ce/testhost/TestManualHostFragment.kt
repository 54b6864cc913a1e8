/*
 * Test screen that lists host mappings from HostManager in a RecyclerView, with the original host
 * shown beside the destination host. The add button and each row's edit button pass null or that
 * row's pair to the attached listener when it implements TestManualHostFragListener. Editing
 * happens outside this screen, and onActivityResult reloads the list afterwards. Deleting asks for
 * confirmation, then removes the entry from HostManager and from the local list. A menu item adds
 * a fixed test pair. The hosts list is handed to the adapter, and reloadHosts refills it in place
 * and then calls notifyDataSetChanged.
 */
package ce.testhost

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.host.HostManager

import app.base.BaseFragment
import app.info.FastClickGuard
import app.recycler.ClickableListAdapter
import app.recycler.DividerDecoration
import app.res2.LayoutRes
import app.res2.ViewIds
import app.dialog2.DialogBuilder

import com.google.android.material.floatingactionbutton.FloatingActionButton

class TestManualHostFragment : BaseFragment() {

    /**
     * Rows for the adapter, each as (original host, destination host). The list is filled only
     * from HostManager.contents and shrinks only through delete.
     */
    private val hosts = ArrayList<Pair<String, String>>()
    private var adapter: ManualHostAdapter? = null

    /**
     * Receives null from the add button, or the row's pair from an edit button.
     */
    interface TestManualHostFragListener : BaseFragment.FragmentListener {
        fun onHostChanged(host: Pair<String, String>?)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call, onCreateOptionsMenu is never called and the menu item never appears.
        setHasOptionsMenu(true)
        requireView()
                .findViewById<RecyclerView>(ViewIds.rv_manual_host_list)!!
                .setLayoutManager(LinearLayoutManager(context))

        requireView()
                .findViewById<RecyclerView>(ViewIds.rv_manual_host_list)!!
                .addItemDecoration(DividerDecoration(context))

        //create adapter
        adapter = ManualHostAdapter(context, hosts)
        requireView()
                .findViewById<RecyclerView>(ViewIds.rv_manual_host_list)!!
                .setAdapter(adapter)

        // The adapter has to exist before this call, because reloadHosts notifies it through
        // adapter?. and a null adapter would miss the first fill.
        reloadHosts()

        requireView()
                .findViewById<FloatingActionButton>(ViewIds.btn_add)!!.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Skips the tap when FastClickGuard.isFastClick returns true for a key
                        // made from the listener and view strings, with a 500 ms argument.
                        if (FastClickGuard.isFastClick(this.toString() + v.toString(), 500L)) {
                            return
                        }
                        // Passing null marks that no existing row was chosen.
                        dispatchHostEdit(null)
                    }
                })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Id 1 is the item added in onCreateOptionsMenu. It stores a fixed test mapping and then
        // refreshes the rows.
        if (item.itemId == 1) {
            HostManager.getInstance().putHost("api-test.example","api-test1.example")
            reloadHosts()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // SHOW_AS_ACTION_IF_ROOM puts the item in the action bar when there is room, and otherwise
        // in the overflow menu.
        menu.add(0, 1, 0, "添加tst1").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    }

    // The host editor (started for this list by its listener) has closed: the list shows what it saved.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        reloadHosts()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutRes.fragment_test_manual_host, container, false)
    }

    private fun reloadHosts() {
        val hosts: Map<String, String> = HostManager.getInstance().contents
        // An empty map returns early, so the rows already shown stay as they are instead of being
        // cleared.
        if (hosts.isEmpty()) return
        this.hosts.clear()
        // Rows follow the iteration order of the Map that HostManager returns.
        for ((key, value) in hosts) {
            this.hosts.add(Pair(key, value))
        }
        adapter?.notifyDataSetChanged()
    }

    private fun dispatchHostEdit(host: Pair<String, String>?) {
        notifyListener(host)
    }

    private fun notifyListener(host: Pair<String, String>?) {
        // A listener of any other type gets nothing, so add and edit taps then have no effect.
        if (this.listener is TestManualHostFragListener) {
            (this.listener as TestManualHostFragListener).onHostChanged(host)
        }
    }

    inner class ManualHostAdapter(context: Context?, list: ArrayList<Pair<String, String>>) :
            ClickableListAdapter<Pair<String, String>>(context, list) {

        override fun getLayoutRes(viewType: Int): Int {
            return LayoutRes.item_test_manual_host
        }

        override fun createViewHolder(
                itemView: View,
                viewType: Int
        ): ClickableViewHolder<Pair<String, String>>? {
            return HostViewHolder(itemView)
        }

        /**
         * Listeners are set again on every bind and replace the previous ones, so each button acts
         * on the pair currently bound to the row.
         */
        inner class HostViewHolder(itemView: View) : ClickableViewHolder<Pair<String, String>>(itemView) {
            override fun setupViews(context: Context) {

            }

            override fun bindItem(context: Context, data: Pair<String, String>) {
                with(itemView.findViewById<TextView>(ViewIds.tv_ori_host)!!) {
                    text = data.first
                }

                with(itemView.findViewById<TextView>(ViewIds.tv_dst_host)!!) {
                    text = data.second
                }

                with(itemView.findViewById<Button>(ViewIds.btn_edit)!!) {
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (FastClickGuard.isFastClick(this.toString() + v.toString(), 500L)) {
                                return
                            }
                            dispatchHostEdit(data)
                        }
                    })
                }

                with(itemView.findViewById<Button>(ViewIds.btn_delete)!!) {
                    setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (FastClickGuard.isFastClick(this.toString() + v.toString(), 500L)) {
                                return
                            }
                            val dialogBuilder = DialogBuilder(this@TestManualHostFragment.context)
                            dialogBuilder.setMessage("确定删除么？")
                            // The neutral button carries the confirm action, while the positive
                            // button only dismisses through DismissDialogListener.
                            dialogBuilder.setNeutralButton("确定", object : DialogInterface.OnClickListener {
                                override fun onClick(dialog: DialogInterface?, which: Int) {
                                    dialog?.dismiss()
                                    // The HostManager entry is removed by its original host, and
                                    // then the local row with the same original host is removed as
                                    // well.
                                    HostManager.getInstance().removeHost(data.first)
                                    for (pair in hosts) {
                                        if (pair.first == data.first) {
                                            hosts.remove(pair)
                                            adapter?.notifyDataSetChanged()
                                            // Breaking right after the removal stops the for-each
                                            // from moving on over the changed ArrayList, which
                                            // would throw ConcurrentModificationException.
                                            break
                                        }
                                    }
                                }
                            })
                            dialogBuilder.setPositiveButton("取消", DismissDialogListener)
                            dialogBuilder.show()
                        }
                    })
                }
            }
        }
    }
}
