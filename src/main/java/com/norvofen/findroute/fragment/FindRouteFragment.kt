/*
 * Screen for searching routes between two bus stops: it feeds view-model LiveData into its
 * adapters and sends user actions back to the view model. Observers are registered in onCreate
 * with the fragment as owner, and they fill the history list, both stop autocomplete lists and the
 * route results. Date and time pickers edit one shared Calendar and pass its combined value to the
 * view model after each change. Tapping a history item detaches the autocomplete adapters briefly
 * while the view model applies that item.
 */
package com.norvofen.findroute.fragment

import android.annotation.TargetApi
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.TimePicker
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.norvofen.R
import com.norvofen.UI.AutoCompleteBusStopAdapter
import com.norvofen.UI.RoutePathAdapter
import com.norvofen.databinding.FindRouteFragmentBBinding
import com.norvofen.findroute.adapter.HistoryAdapter
import com.norvofen.findroute.db.HistoryItem
import com.norvofen.findroute.viewModel.FindRouteViewModel
import java.util.Calendar

class FindRouteFragment : Fragment() {
    private lateinit var viewModel: FindRouteViewModel
    private lateinit var binding: FindRouteFragmentBBinding
    private lateinit var historyAdapter: HistoryAdapter
    private lateinit var routePathAdapter: RoutePathAdapter
    private lateinit var busStopFromAdapter: AutoCompleteBusStopAdapter<String>
    private lateinit var busStopToAdapter: AutoCompleteBusStopAdapter<String>
    /**
     * Both pickers share this calendar, and each changes only its own fields, so picking 14:30 and
     * then a new date keeps 14:30.
     */
    private val calendar: Calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(FindRouteViewModel::class.java)

        // Tapping a row fills the search from that history item; the second callback asks the view
        // model to remove the row.
        historyAdapter = HistoryAdapter(
            { historyItem -> onHistoryItemClick(historyItem) },
            { historyItem -> viewModel.onRemoveHistoryItemClick(historyItem) }
        )

        viewModel.historyItemsLiveData.observe(this, Observer {
            historyAdapter.setData(it)
        })

        busStopFromAdapter = AutoCompleteBusStopAdapter(
            requireContext(),
            R.layout.item_bus_stop_find_route,
            android.R.id.text1, emptyList()
        )

        busStopToAdapter = AutoCompleteBusStopAdapter(
            requireContext(),
            R.layout.item_bus_stop_find_route,
            android.R.id.text1, emptyList()
        )

        routePathAdapter = RoutePathAdapter(requireContext())

        // Both fields get the same stop list; clearing first makes each update replace the
        // previous entries instead of appending to them.
        viewModel.busStopItemsLiveData.observe(this, Observer {
            busStopFromAdapter.clear()
            busStopFromAdapter.addAll(it)
            busStopToAdapter.clear()
            busStopToAdapter.addAll(it)
        })

        // On success the results replace the list and it scrolls back to the top. On failure the
        // flag is set on the result object itself, so the toast appears once even if the same
        // result is delivered again, such as to a new observer.
        viewModel.routePathListLiveData.observe(this, Observer { result ->
            if (result.isSuccess) {
                routePathAdapter.replaceAll(result.routePathList)
                binding.routesRecyclerView.scrollToPosition(0)
            } else {
                if (!result.isErrorConsumed) {
                    result.isErrorConsumed = true
                    Toast.makeText(
                        requireContext(),
                        R.string.FindRouteFragment_Message_RouteNotFound,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    private fun onHistoryItemClick(historyItem: HistoryItem) {
        // With no adapters attached, text that the view model sets from the history item cannot
        // open a suggestion dropdown; the adapters are reattached 200 ms later on the main thread.
        binding.actvBusStopFrom.setAdapter(null)
        binding.actvBusStopTo.setAdapter(null)

        viewModel.onHistoryItemClick(historyItem)

        android.os.Handler(Looper.getMainLooper()).postDelayed({
            binding.actvBusStopFrom.setAdapter(busStopFromAdapter)
            binding.actvBusStopTo.setAdapter(busStopToAdapter)
        }, 200)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FindRouteFragmentBBinding.inflate(inflater, container, false)
        // The lifecycle owner lets LiveData bound in the layout refresh the views on its own.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        setUpControls()
        return binding.root
    }

    private fun setUpControls() {
        binding.historyItemsRecyclerView.adapter = historyAdapter

        //init time
        val initTimeAdapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_item,
            resources.getStringArray(R.array.init_time_variants)
        )
        initTimeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        binding.tvTime.setOnClickListener { showTimePickerDialog() }
        binding.tvDate.setOnClickListener { showDatePickerDialog() }

        binding.actvBusStopFrom.setAdapter(busStopFromAdapter)
        binding.actvBusStopTo.setAdapter(busStopToAdapter)

        binding.routesRecyclerView.adapter = routePathAdapter
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private fun getDialogTheme(): Int {
        // A theme of 0 keeps the dialog's default theme below Lollipop, where the Material alert
        // theme does not exist.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) 0 else android.R.style.Theme_Material_Dialog_Alert
    }

    private fun showTimePickerDialog() {
        val onTimeSetListener =
            TimePickerDialog.OnTimeSetListener { view: TimePicker?, hourOfDay: Int, minute: Int ->
                onTimeSet(
                    hourOfDay,
                    minute
                )
            }

        // Opens at the stored hour and minute in 24-hour mode.
        val timePickerDialog = TimePickerDialog(
            activity,
            onTimeSetListener,
            calendar[Calendar.HOUR_OF_DAY],
            calendar[Calendar.MINUTE],
            true
        )

        timePickerDialog.show()
    }

    private fun showDatePickerDialog() {
        val onDateSetListener =
            DatePickerDialog.OnDateSetListener { view: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
                onDateSet(
                    year,
                    month,
                    dayOfMonth
                )
            }

        // Opens at the date last stored in calendar, which is today until a date is picked.
        val dialog = DatePickerDialog(
            requireContext(), getDialogTheme(), onDateSetListener,
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )

        dialog.show()
    }

    /**
     * month is zero-based like Calendar.MONTH (January is 0), so it is stored unchanged.
     */
    private fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        // calendar.time is a new Date that holds both the picked date and the time set earlier.
        viewModel.onSetDateTime(calendar.time)
    }

    private fun onTimeSet(hourOfDay: Int, minute: Int) {
        calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        calendar[Calendar.MINUTE] = minute
        // Sends the combined date and time, just as onDateSet does.
        viewModel.onSetDateTime(calendar.time)
    }
}
