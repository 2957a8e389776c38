/*
 * Reacts to a database snapshot of invited entries. It copies each child value as a String and
 * deletes the mgm/key/invited node. When anything was read, it publishes the list to
 * messageLiveData and, on the IO dispatcher, credits 500 beans per entry through InvitedCountTask.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.alrotia.crossstitch.MainViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class InvitedListListener(
    private val model: MainViewModel,
    private val key: String
) : ValueEventListener {
    override fun onCancelled(databaseError: DatabaseError) {}

    override fun onDataChange(dataSnapshot: DataSnapshot) {
        val invitedList = ArrayList<String>()
        for (childSnapshot in dataSnapshot.children) {
            // Any child whose value is not a String makes this cast throw.
            invitedList.add(childSnapshot.value as String)
        }

        model.databaseReference.child("mgm").child(key).child("invited").removeValue()

        if (invitedList.isNotEmpty()) {
            model.messageLiveData.value = invitedList
            model.viewModelScope.launch(Dispatchers.IO) {
                InvitedCountTask(model, invitedList).run()
            }
        }
    }
}
