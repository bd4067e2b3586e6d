/*
 * Manages the saved printer names kept through ConfigPrintDAO, with one row flagged as the default
 * by the string "true", and prints a test page to that default printer over Bluetooth. Adding a
 * printer goes through a dialog whose name can be typed or picked from the bonded Bluetooth
 * devices; tapping a saved printer opens options to delete it or make it the default, and every
 * change ends by rebuilding the list. Printing runs on its own thread: it finds the bonded device
 * whose name equals the stored name, opens an RFCOMM socket with a reflective fallback, starts a
 * reader thread, writes the text and then closes everything. The two threads share the Bluetooth
 * fields, stopWorker and ValidarImpressao, and all view updates are posted back through a Handler.
 */
package principal.rodsoftware.br.com.comandafacil;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import principal.rodsoftware.Adapter.ConfigPrint_Adapter;
import principal.rodsoftware.Adapter.ListaDispBT_Adapter;
import principal.rodsoftware.DAO.ConfigPrintDAO;
import principal.rodsoftware.Listener.ConfigPrintListener;
import principal.rodsoftware.Listener.ListaDispBTPareadosListener;
import principal.rodsoftware.Modelo.ConfigPrint;
import principal.rodsoftware.Modelo.ListaDispBTPareados;

/**
 * Activity whose fields hold both the screen views and the Bluetooth connection state of the one
 * print run in progress.
 */
public class ConfigurarImpressora extends AppCompatActivity {

    /*ATRIBUTOS DA ACTIVITY*/
    LinearLayout layoutConfigPrint_PrintTest, layoutConfigPrint_AddPrint;
    /**
     * Saved-printer list; MontarListView_Impressoras replaces its adapter after every add, delete
     * or default change, and getListaImpressoras exposes it.
     */
    ListView listConfigPrint_ListaPrint;
    /**
     * Looked up only by the commented-out assignment in onCreate, so it stays null here.
     */
    TextView campoTextoPrint_PrintPadrao;
    /**
     * Reassigned to the list inside each newly opened search dialog, so getListaDispBTPareado
     * returns the list of the most recent search dialog.
     */
    ListView listDispPareadosBT;

    /*ATRIBUTOS DO PROGRESS DIALOG*/
    private ProgressDialog load;

    /*ATRIBUTOS DE CONEXÃO BLUETOOTH, SOCKET E IMPRESSÃO*/
    BluetoothAdapter mBluetoothAdapter;
    /**
     * The socket is replaced by the fallback attempt and set to null after it is closed.
     */
    BluetoothSocket mmSocket = null;
    /**
     * Set by the print thread to the first bonded device whose name equals the stored printer
     * name; it is not cleared between runs.
     */
    BluetoothDevice mmDevice;
    /**
     * Output and input streams are opened only after a successful connection and are closed at the
     * end of each print run.
     */
    OutputStream mmOutputStream;
    InputStream mmInputStream;
    /**
     * Reader thread created by beginListenForData; the print thread sets stopWorker and joins it
     * before closing the streams.
     */
    Thread workerThread;
    /**
     * Holds the bytes of the reply line being assembled; readBufferPosition is the next free
     * index, reset to 0 at each newline.
     */
    byte[] readBuffer;
    int readBufferPosition;
    /**
     * Volatile because the print thread writes it while the reader thread polls it in its loop
     * condition.
     */
    volatile boolean stopWorker;
    /**
     * Result flag of the current print run: set true at the start, cleared by any failing step on
     * either thread, and read to decide whether streams are opened, whether text is written and
     * which result dialog is shown.
     */
    boolean ValidarImpressao = true;



    //----------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Hides the action bar and keeps the soft keyboard closed when the screen opens.
        getSupportActionBar().hide();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configurar_impressora);

        /*CONFIGURAÇÃO DOS ATRIBUTOS*/
        campoTextoPrint_PrintPadrao = (TextView) findViewById(R.id.campoTextoPrint_PrintPadrao);
        // These views must be bound before MontarListView_Impressoras, which sets the adapter on
        // the list.
        layoutConfigPrint_PrintTest = (LinearLayout) findViewById(R.id.layoutConfigPrint_PrintTest);
        layoutConfigPrint_AddPrint = (LinearLayout) findViewById(R.id.layoutConfigPrint_AddPrint);
        // With no printers saved, the list step opens a warning whose OK button leads straight to
        // the add-printer dialog.
        listConfigPrint_ListaPrint = (ListView) findViewById(R.id.listConfigPrint_ListaPrint);

        /*METODO PARA MONTAR A LISTA DE IMPRESSORAS*/
        MontarListView_Impressoras();


        /*----------------------------------------------------------------------------------------*/
        layoutConfigPrint_PrintTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            //PEGAR A IMPSSORA PADRÃO
                ConfigPrintDAO DAO_ConfigPrint = new ConfigPrintDAO(getApplicationContext());
                // The stored name of the default printer is what the print thread compares against
                // bonded device names.
                ConfigPrint Modelo_Print = DAO_ConfigPrint.DadosImpressora_Padrao();
                String NomeImpressora = Modelo_Print.getNomePrint();

                // Returns at once; the connection and write run on a background thread while
                // status dialogs show progress.
                Thread_Imprimir("Esta é uma página de teste, se este texto saiu na impressora, tudo está ok!", NomeImpressora);

            }
        });

        /*----------------------------------------------------------------------------------------*/
        layoutConfigPrint_AddPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same add dialog that the no-printers warning also leads to.
                show_Adicionar_Impressora();

            }
        });


    }//FIM DO ON CREATE
    //----------------------------------------------------------------------------------------------









    //----------------------------------------------------------------------------------------------
    private void show_Adicionar_Impressora() {
        final Dialog dialog = new Dialog(ConfigurarImpressora.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_adicionar_impressora);
        // Not cancelable, so only the save or cancel buttons close it, and cancel can decide
        // whether the activity stays open.
        dialog.setCancelable(false);

        /*ATRIBUTOS DO PAINEL*/
        final EditText campoCustomAddPrint_Print = (EditText) dialog.findViewById(R.id.campoCustomAddPrint_Print);
        final CheckBox checkCustomAddPrint_Principal = (CheckBox) dialog.findViewById(R.id.checkCustomAddPrint_Principal);
        final LinearLayout layoutSalvar = (LinearLayout) dialog.findViewById(R.id.layoutCustomAddPrint_Salvar);
        LinearLayout layoutCancelar = (LinearLayout) dialog.findViewById(R.id.layoutCustomAddPrint_Cancelar);
        final ImageView btnPesquisar = (ImageView) dialog.findViewById(R.id.btnCustomAddPrint_Pesquisar);

        /*LISTENERS DO PAINEL*/
        layoutSalvar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects only an empty field; a name of spaces passes and is saved as typed.
                if(!campoCustomAddPrint_Print.getText().toString().equals("")){
                    ConfigPrint Modelo_ConfigPrint = new ConfigPrint();
                    Modelo_ConfigPrint.setNomePrint(campoCustomAddPrint_Print.getText().toString());
                    if(checkCustomAddPrint_Principal.isChecked()){
                        // The default flag is stored as the string "true" or "false", and every
                        // existing printer is cleared first so at most one stays the default.
                        Modelo_ConfigPrint.setPrincipal("true");
                        //TEM QUE FAZER A PRINT ANTERIOR DEIXAR SER FALSA
                        DefinirTodasImpressorasComoSecundarias();

                    }else{
                        Modelo_ConfigPrint.setPrincipal("false");
                    }

                    ConfigPrintDAO DAO_ConfigPrint = new ConfigPrintDAO(getApplicationContext());

                    /*VERIFICANDO SE É A PRIMEIRA IMPRESSORA*/
                    int Quantidade_Print = DAO_ConfigPrint.Quantidade_Impressoras_Principal();
                    // If no saved printer is currently the default, the new one is forced to
                    // default even with the box unchecked; for example, the first printer ever
                    // added with the box unchecked finds a count of 0 and is saved as "true".
                    if(Quantidade_Print <= 0){
                        //SE NAO TEM NENHUMA ENTAO É A PRINCIPAL
                        Modelo_ConfigPrint.setPrincipal("true");
                    }

                    // Saved only after the default flag has been settled by both checks above.
                    DAO_ConfigPrint.CadastrarImpressora(Modelo_ConfigPrint);

                    Toast.makeText(getApplicationContext() ,"Impressora adicionada!", Toast.LENGTH_LONG).show();
                    dialog.dismiss();
                    // Rebuilding the list makes the new printer appear and shows the updated
                    // default status.
                    MontarListView_Impressoras();

                }else {
                    show_MensagemAviso_SemNomePrint("Ops!", "Informe o nome da impressora!");
                }

            }
        });

        layoutCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigPrintDAO DAO_ConfigPrint = new ConfigPrintDAO(getApplicationContext());
                int Quantidade_ConfigPrint = DAO_ConfigPrint.Quantidade_Impressoras();
                // With nothing saved, cancelling also closes the activity, because the screen has
                // no printer to manage; otherwise only the dialog closes.
                if (Quantidade_ConfigPrint <= 0) {
                    dialog.dismiss();
                    finish();
                } else {
                    dialog.dismiss();
                }
            }
        });

        btnPesquisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the name field so the picked device name can be written into it before
                // saving.
                show_Procurar_Impressora(campoCustomAddPrint_Print);

            }
        });

        dialog.show();

    }//FIM MÉTODO SHOW ADICIONAR IMPRESSORA
    //----------------------------------------------------------------------------------------------


    //----------------------------------------------------------------------------------------------
    private void show_Procurar_Impressora(final EditText CampoPrint) {
        final Dialog dialog = new Dialog(ConfigurarImpressora.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_lista_dispositivos_pareados);
        // Cancelable, so backing out of the search leaves the name field unchanged.
        dialog.setCancelable(true);

        /*ATRIBUTOS DO PAINEL*/
        listDispPareadosBT = (ListView) dialog.findViewById(R.id.listDispPareadosBT);

        /*LISTENER DO PAINEL*/
        MontarListView_DispositivosPareados(CampoPrint, dialog);

        // The list is filled before show, and an empty result only shows a toast while the dialog
        // still opens empty.
        dialog.show();
    }
    //----------------------------------------------------------------------------------------------


    //----------------------------------------------------------------------------------------------
    public void MontarListView_DispositivosPareados(EditText CampoPrint, Dialog Dialog) {
        try {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // No adapter means the device has no Bluetooth, so the list is left empty.
            if(mBluetoothAdapter == null) {
                Toast.makeText(getApplicationContext(), "Nenhum adaptador bluetooth disponível", Toast.LENGTH_LONG).show();
                return;
            }

            // Asks the system to turn Bluetooth on but keeps going, so the bonded list is still
            // read even while the adapter is off.
            if(!mBluetoothAdapter.isEnabled()) {
                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBluetooth, 0);
                Toast.makeText(getApplicationContext(), "É necessário ligar o bluethoot e tentar novamente!", Toast.LENGTH_LONG).show();
            }

            // Only devices already bonded are listed; no discovery scan is started, so a printer
            // must be paired in the system settings first.
            Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
            ArrayList ListaDispositivos = new ArrayList();
            ListaDispBTPareados Modelo_ListaDispBTPareados = new ListaDispBTPareados();
            if(pairedDevices.size() > 0) {
                for(BluetoothDevice device : pairedDevices) {
                    // A new row object is made per device and holds only the device name, which
                    // later becomes the stored printer name.
                    Modelo_ListaDispBTPareados = new ListaDispBTPareados();
                    Modelo_ListaDispBTPareados.setNome_Dispositivo(device.getName());
                    ListaDispositivos.add(Modelo_ListaDispBTPareados);
                }

                ListaDispBT_Adapter Adapter_DispositivosPareados = new ListaDispBT_Adapter(ConfigurarImpressora.this, ListaDispositivos);
                listDispPareadosBT.setAdapter(Adapter_DispositivosPareados);
                // The listener gets the activity, this dialog and the name field, so a tap can
                // fill the field and close the search.
                listDispPareadosBT.setOnItemClickListener(new ListaDispBTPareadosListener(ConfigurarImpressora.this, Dialog, CampoPrint));

            }else{
                Toast.makeText(getApplicationContext(),
                        "Sem dispositivo conectado!\nNão foi possível encontrar a impressora: ", Toast.LENGTH_LONG).show();
            }
        }catch(Exception e) {
            // Any failure here is only printed to the log, and the dialog stays as it is.
            e.printStackTrace();
        }
    }//FIM MONTAR LIST BT PAREADOS
    //----------------------------------------------------------------------------------------------


    //----------------------------------------------------------------------------------------------
    public void SetarDispBTPareadoSelecionada(ListaDispBTPareados ListaDispBTPareados, EditText CampoPrint, Dialog DialogListaBTPareados) {
        // Copies the exact device name, which matters because the print thread matches names with
        // a case-sensitive equals.
        CampoPrint.setText(ListaDispBTPareados.getNome_Dispositivo());
        DialogListaBTPareados.dismiss();
    }
    //----------------------------------------------------------------------------------------------


    //----------------------------------------------------------------------------------------------
    public ListView getListaDispBTPareado() {
        // Returns whichever search list was bound last, or null before any search dialog opened.
        return listDispPareadosBT;
    }
    //----------------------------------------------------------------------------------------------


    //----------------------------------------------------------------------------------------------
    public void MontarListView_Impressoras(){
        List<ConfigPrint> Lista_ConfigPrint = new ArrayList<ConfigPrint>();
        ConfigPrintDAO DAO_ConfigPrint = new ConfigPrintDAO(getApplicationContext());
        // The count is checked first so an empty table leads to the warning and the add dialog
        // instead of an empty list.
        int Quantidade_ConfigPrint = DAO_ConfigPrint.Quantidade_Impressoras();
        if(Quantidade_ConfigPrint <= 0){
            show_MensagemAviso_Sem_Impressoras("Sem impressoras", "Você não possui nenhuma impressora cadastrada, você deve primeiramente cadastrar uma impressora");

        }else{
            Lista_ConfigPrint = DAO_ConfigPrint.Lista_Impressoras_TODAS();
            // The cast needs the list returned by Lista_Impressoras_TODAS to be an ArrayList at
            // runtime, or it throws ClassCastException.
            ConfigPrint_Adapter configPrint_adapter =  new ConfigPrint_Adapter(ConfigurarImpressora.this, ((ArrayList<ConfigPrint>) Lista_ConfigPrint));
            listConfigPrint_ListaPrint.setAdapter(configPrint_adapter);
            // Tapping a row goes through ConfigPrintListener, which receives this activity to act
            // on the chosen printer.
            listConfigPrint_ListaPrint.setOnItemClickListener(new ConfigPrintListener(ConfigurarImpressora.this));

        }

    }//FIM MONTAR LIST VIEW IMPRESSORAS
    //----------------------------------------------------------------------------------------------


    //----------------------------------------------------------------------------------------------
    public void SetarImpressoraSelecionada(ConfigPrint ModeloConfigPrint) {
        // Opens the options dialog for the printer chosen in the list.
        show_Opcoes_Impressora(ModeloConfigPrint);
    }
    //----------------------------------------------------------------------------------------------








    //----------------------------------------------------------------------------------------------
    private void show_Opcoes_Impressora(final ConfigPrint Modelo_ConfigPrint) {
        final Dialog dialog = new Dialog(ConfigurarImpressora.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_op_impressora);
        dialog.setCancelable(true);

        /*ATRIBUTOS DO PAINEL*/
        LinearLayout layoutDeletar = (LinearLayout) dialog.findViewById(R.id.layoutOpPrint_Deletar);
        LinearLayout layoutPadrao = (LinearLayout) dialog.findViewById(R.id.layoutOpPrint_Padrao);
        TextView campoNome = (TextView) dialog.findViewById(R.id.campoOpPrint_Nome);
        TextView campoStatus = (TextView) dialog.findViewById(R.id.campoOpPrint_Status);
        campoNome.setText(Modelo_ConfigPrint.getNomePrint());
        // Compares the stored flag string; any value other than "true" or "false" leaves the
        // status text as set in the layout.
        if(Modelo_ConfigPrint.getPrincipal().equals("true")){
            campoStatus.setText("Sim, impressora padrão!");
        }else if(Modelo_ConfigPrint.getPrincipal().equals("false")){
            campoStatus.setText("Não");
        }


        /*LISTENERS DO PAINEL*/
        layoutDeletar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting the default is refused so the default is not removed; another printer
                // must be made default first.
                if(Modelo_ConfigPrint.getPrincipal().equals("true")){
                    //PRINCIPAL, NÃO DA PRA EXCLUIR
                    show_Mensagem_Aviso("Não podemos concluir", "Você não pode excluir uma impressora padrão!\n" +
                            "\nSe deseja excluir esta impressora, adicione a nova impressora e marque esta nova como padrão.\n" +
                            "\nDepois disto esta impressora poderá ser excluída!");

                }else{
                    //NÃO É PRINCIPAL, EXCLUIR
                    ConfigPrintDAO DAO_ConfigPrint = new ConfigPrintDAO(getApplicationContext());
                    // After the delete the list is rebuilt, and if that leaves no printers the
                    // no-printers warning appears.
                    DAO_ConfigPrint.DeletarImpressora(Modelo_ConfigPrint);
                    dialog.dismiss();
                    MontarListView_Impressoras();

                }

            }
        });


        layoutPadrao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //DEFINIR NOVA PRINCIPAL
                DefinirImpressoraPadrao(Modelo_ConfigPrint);
                // Closed after DefinirImpressoraPadrao has saved the flags, so the rebuilt list
                // reads the new default.
                dialog.dismiss();
                MontarListView_Impressoras();
            }
        });

        dialog.show();

    }//FIM MÉTODO SHOW OPÇÃO IMPRESSORA
    //----------------------------------------------------------------------------------------------


    //----------------------------------------------------------------------------------------------
    public void DefinirImpressoraPadrao(ConfigPrint Novo_Modelo_ConfigPrint){
        // Clears the flag on every saved row and then sets it on the chosen one; for rows A "true"
        // and B "false", choosing B writes A "false", B "false", then B "true".
        ConfigPrintDAO DAO_ConfigPrint = new ConfigPrintDAO(getApplicationContext());

        List<ConfigPrint> Lista_ConfigPrint = new ArrayList<ConfigPrint>();
        Lista_ConfigPrint = DAO_ConfigPrint.Lista_Impressoras_TODAS();
        ConfigPrint Old_ConfigPrint = new ConfigPrint();
        for(int Cont=0; Cont < Lista_ConfigPrint.size(); Cont++){
            //PEGAR OS DADOS DA IMPRESSORA ATUAL
            ConfigPrint Modelo_ConfigPrint = new ConfigPrint();
            // The list item is changed in place; Old_ConfigPrint is only another reference to it,
            // and each row is saved right away.
            Modelo_ConfigPrint = (ConfigPrint) Lista_ConfigPrint.get(Cont);

            //SETAR A IMPRESSORA PADRÃO ANTERIOR COMO FALSO
            Old_ConfigPrint = Modelo_ConfigPrint;
            Old_ConfigPrint.setPrincipal("false");
            DAO_ConfigPrint.EditarImpressora(Old_ConfigPrint);

        }

        // Written after the loop, so the chosen printer ends as the only row with "true" even
        // though the loop also cleared it.
        Novo_Modelo_ConfigPrint.setPrincipal("true");
        DAO_ConfigPrint.EditarImpressora(Novo_Modelo_ConfigPrint);
        // Confirms with the chosen printer's name.
        Toast.makeText(getApplicationContext(), "Definido a impressora '"+Novo_Modelo_ConfigPrint.getNomePrint()+"' como padrão!", Toast.LENGTH_LONG).show();

    }
    //----------------------------------------------------------------------------------------------


    //----------------------------------------------------------------------------------------------
    public void DefinirTodasImpressorasComoSecundarias(){
        // Same clearing loop without picking a new default; the add dialog runs it before saving a
        // printer marked as default.
        ConfigPrintDAO DAO_ConfigPrint = new ConfigPrintDAO(getApplicationContext());

        List<ConfigPrint> Lista_ConfigPrint = new ArrayList<ConfigPrint>();
        Lista_ConfigPrint = DAO_ConfigPrint.Lista_Impressoras_TODAS();
        ConfigPrint Old_ConfigPrint = new ConfigPrint();
        for(int Cont=0; Cont < Lista_ConfigPrint.size(); Cont++){
            //PEGAR OS DADOS DA IMPRESSORA ATUAL
            ConfigPrint Modelo_ConfigPrint = new ConfigPrint();
            // Each row is set to "false" and saved in turn, so after the loop no saved row is the
            // default.
            Modelo_ConfigPrint = (ConfigPrint) Lista_ConfigPrint.get(Cont);

            //SETAR A IMPRESSORA PADRÃO ANTERIOR COMO FALSO
            Old_ConfigPrint = Modelo_ConfigPrint;
            Old_ConfigPrint.setPrincipal("false");
            DAO_ConfigPrint.EditarImpressora(Old_ConfigPrint);

        }

    }
    //----------------------------------------------------------------------------------------------


    //----------------------------------------------------------------------------------------------
    public ListView getListaImpressoras() {
        return listConfigPrint_ListaPrint;
    }
    //----------------------------------------------------------------------------------------------


    //----------------------------------------------------------------------------------------------
    private void show_MensagemAviso_Sem_Impressoras(String Titulo, String Mensagem) {
        // Not cancelable and its OK button always opens the add dialog, so a user with no printers
        // must add one or cancel, which then closes the activity.
        final Dialog dialog = new Dialog(ConfigurarImpressora.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);

        /*ATRIBUTOS DO PAINEL*/
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.layoutMsgAviso_OK);
        // Title and message are filled from the arguments into the shared warning layout.
        TextView campoTitulo = (TextView) dialog.findViewById(R.id.campoMsgAviso_Titulo);
        TextView campoMsg = (TextView) dialog.findViewById(R.id.campoMsgAviso_Msg);
        campoTitulo.setText(Titulo);
        campoMsg.setText(Mensagem);

        /*LISTENERS DO PAINEL*/
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Dismissed first so the add dialog is not stacked on top of this warning.
                show_Adicionar_Impressora();
            }
        });

        dialog.show();
    }
    //----------------------------------------------------------------------------------------------


    //----------------------------------------------------------------------------------------------
    private void show_MensagemAviso_SemNomePrint(String Titulo, String Mensagem) {
        // Same warning layout, but OK only closes it and returns to the add dialog still open
        // beneath.
        final Dialog dialog = new Dialog(ConfigurarImpressora.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);

        /*ATRIBUTOS DO PAINEL*/
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.layoutMsgAviso_OK);
        TextView campoTitulo = (TextView) dialog.findViewById(R.id.campoMsgAviso_Titulo);
        TextView campoMsg = (TextView) dialog.findViewById(R.id.campoMsgAviso_Msg);
        campoTitulo.setText(Titulo);
        campoMsg.setText(Mensagem);

        /*LISTENERS DO PAINEL*/
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    //----------------------------------------------------------------------------------------------



    //----------------------------------------------------------------------------------------------
    private void show_Mensagem_Aviso(String Titulo, String Mensagem) {
        // Same warning layout used for option errors; OK only closes it.
        final Dialog dialog = new Dialog(ConfigurarImpressora.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_msg_aviso);
        dialog.setCancelable(false);

        /*ATRIBUTOS DO PAINEL*/
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.layoutMsgAviso_OK);
        TextView campoTitulo = (TextView) dialog.findViewById(R.id.campoMsgAviso_Titulo);
        TextView campoMsg = (TextView) dialog.findViewById(R.id.campoMsgAviso_Msg);
        campoTitulo.setText(Titulo);
        campoMsg.setText(Mensagem);

        /*LISTENERS DO PAINEL*/
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    //----------------------------------------------------------------------------------------------




    //----------------------------------------------------------------------------------------------
    private void Thread_Imprimir(final String TextoImprimir, final String NomeImpressora) {
        // Three dialogs are created here on the UI thread: the status panel shown now, and the
        // success and error dialogs that the print thread sets up later through the handler.
        final Dialog dialog = new Dialog(ConfigurarImpressora.this);
        final Dialog dialog_Impressao_OK = new Dialog(ConfigurarImpressora.this);
        final Dialog dialog_Impressao_Erro = new Dialog(ConfigurarImpressora.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_imprimir);
        // Only the close button dismisses the status panel, so its status lines stay readable
        // after a failure.
        dialog.setCancelable(false);


        /*ATRIBUTOS DO PAINEL*/
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.layoutPrint_Fechar);
        // The five text views show, in order, Bluetooth state, printer name, device lookup,
        // connection steps and write result.
        final TextView campoPrint_BTOn = (TextView) dialog.findViewById(R.id.campoPrint_BTOn);
        final TextView campoPrint_NomePrint = (TextView) dialog.findViewById(R.id.campoPrint_NomePrint);
        final TextView campoPrint_PrintLocalizada = (TextView) dialog.findViewById(R.id.campoPrint_PrintLocalizada);
        final TextView campoPrint_StatusConexao = (TextView) dialog.findViewById(R.id.campoPrint_StatusConexao);
        final TextView campoPrint_StatusPrint = (TextView) dialog.findViewById(R.id.campoPrint_StatusPrint);

        /*LISTENERS DO PAINEL*/
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();

        /*PRINT WATCHER*/
        load = ProgressDialog.show(ConfigurarImpressora.this, "Aguarde...", "Aguarde a impressão", false, true);
        // A non-cancelable progress dialog covers the status panel until the print thread
        // finishes.
        load.setIcon(R.mipmap.ic_launcher);
        load.setCancelable(false);
        load.show();


        // Created here on the UI thread, so every posted Runnable runs on the main thread; the
        // background thread changes views only through these posts.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {
            public void run() {
                //CADA IMPRESSÃO COMEÇA VÁLIDA
                ValidarImpressao = true;
                // This first block finds the device; each failure clears ValidarImpressao and
                // posts a message, but execution continues to the connection steps.
                try {
                    mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                    // A null adapter clears the flag; the isEnabled call that follows then throws,
                    // and the catch below handles it.
                    if(mBluetoothAdapter == null) {
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                ValidarImpressao = false;
                                campoPrint_BTOn.setText("Nenhum adaptador bluetooth disponível");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#990000"));
                            }});

                    }

                    // When Bluetooth is off the user is asked to enable it and this run is marked
                    // failed, while the lookup below still runs.
                    if(!mBluetoothAdapter.isEnabled()) {
                        Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(enableBluetooth, 0);
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_BTOn.setText("Não - É necessário ligar o bluethoot e tentar novamente!");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#990000"));
                            }});


                    }else{
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_BTOn.setText("Sim");
                                campoPrint_BTOn.setTextColor(Color.parseColor("#669900"));
                            }});

                    }

                    // The printer name is shown even before it is known whether a bonded device
                    // has that name.
                    Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_NomePrint.setText(NomeImpressora);
                            campoPrint_NomePrint.setTextColor(Color.parseColor("#669900"));
                        }});




                    // Takes the first bonded device whose name equals the stored name exactly;
                    // break stops the loop at that match.
                    if(pairedDevices.size() > 0) {
                        boolean Encontrada = false;
                        for(BluetoothDevice device : pairedDevices) {
                            if(device.getName().equals(NomeImpressora)) {
                                mmDevice = device;
                                Encontrada = true;
                                handler.post(new Runnable() {
                                    public void run() {
                                        campoPrint_PrintLocalizada.setText("Dispositivo encontrado!\nNome: "+mmDevice.getName()+"\nEndereço: "+mmDevice.getAddress().toString());
                                        campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#669900"));
                                    }});

                                break;
                            }
                        }
                        // Bonded devices exist but none has this name, so the run is marked
                        // failed.
                        if(!Encontrada){
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_PrintLocalizada.setText("Dispositivo não encontrado!\nVerifique se o nome informado está correto!\n");
                                    campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                                }});

                        }
                    }else{
                        // No bonded devices at all, so the printer cannot be reached until it is
                        // paired.
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_PrintLocalizada.setText("Sem dispositivo conectado!\nNão foi possível encontrar a impressora: "+NomeImpressora+"\nVocê precisa parear a impressora com o dispositivo móvel primeiro!");
                                campoPrint_PrintLocalizada.setTextColor(Color.parseColor("#990000"));
                            }});

                    }
                }catch(Exception e) {
                    // Any exception in the lookup marks the run failed and is only logged.
                    ValidarImpressao = false;
                    e.printStackTrace();
                }


                // Clears the connection line so the messages below can be appended to it one by
                // one.
                handler.post(new Runnable() {
                    public void run() {
                        campoPrint_StatusConexao.setText("");
                    }});


                // The socket steps below run whatever the flag says; ValidarImpressao gates only
                // the stream setup and the write.
                try {
                    UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
                    try{
                        // Uses mmDevice as left by the lookup; if creation fails the flag is
                        // cleared and connect still runs on whatever mmSocket holds.
                        mmSocket = mmDevice.createRfcommSocketToServiceRecord(uuid);
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText("Criado o Socket de Impressão!");
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#669900"));

                            }});

                    } catch(Exception e) {
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "Erro ao criar o socket de Impressão!" );
                                campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));

                            }});

                    }


                    try{
                        // connect blocks until connected or throws IOException, which triggers the
                        // second attempt through the reflective method.
                        mmSocket.connect();
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nConectado na 1ª tentativa!");
                            }});
                    }catch(IOException e) {
                        //SEGUNDA TENTATIVA PELO MÉTODO OCULTO createRfcommSocket (CANAL 1)
                        try{
                            Method mMethod = mmDevice.getClass().getMethod("createRfcommSocket", new Class[]{int.class});
                            // The failed first socket is closed, then mmSocket is replaced with a
                            // socket on a fixed channel. If the platform lacks
                            // the method, getMethod throws NoSuchMethodException, which is handled
                            // below as error E3.
                            try { mmSocket.close(); } catch(IOException e2) { e2.printStackTrace(); }
                            // Channel 1 is passed as a boxed Integer because Method.invoke takes
                            // Object arguments.
                            mmSocket = (BluetoothSocket)mMethod.invoke(mmDevice, new Object[]{Integer.valueOf(1)});
                            mmSocket.connect();
                            handler.post(new Runnable() {
                                public void run() {
                                    // On success the flag is left as it was, so earlier failures
                                    // still stop the stream setup.
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nConecatado na 2ª tentativa!");
                                }});

                        } catch(IllegalAccessException e1) {
                            // Each failure of the second attempt is labelled E1 to E4 in the
                            // status text: access refused, an exception thrown inside
                            // createRfcommSocket, method missing, and connect failing again.
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E1):\n"+ e1.toString() );
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }});

                        } catch(InvocationTargetException e1) {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E2):\nSem impressora conectada!\n"+ e1.toString() );
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }});

                        } catch(NoSuchMethodException e1) {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E3):\n"+ e1.toString() );
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }});

                        } catch(IOException e1) {
                            ValidarImpressao = false;
                            handler.post(new Runnable() {
                                public void run() {
                                    campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na 2ª tentativa (E4):\nVocê pode estar muito longe da impressora ou estar desligada!\n"+ e1.toString() );
                                    campoPrint_StatusConexao.setTextColor(Color.parseColor("#990000"));
                                }});

                        }
                    }

                    // Streams are opened only if every earlier step succeeded, since a failed run
                    // may have no connected socket.
                    if(ValidarImpressao){
                        mmOutputStream = mmSocket.getOutputStream();
                        mmInputStream = mmSocket.getInputStream();
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nOutputStream e InputStream criado com sucesso!");
                            }});

                        // This starts the reader that appends a status line for each line the
                        // printer sends back.
                        beginListenForData(handler, campoPrint_StatusPrint);
                        // Added after the reader starts, so a reader error line may appear in the
                        // print status before this line shows.
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString() + "\n\nConexão aberta!");
                            }});

                    }

                } catch(Exception e) {
                    // Catches anything else in the connection block, such as a null socket or
                    // stream failure, and appends it to the connection status.
                    ValidarImpressao = false;
                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText() + "\nErro na conexão: "+ e.toString() );
                        }});

                }



                // The text is written only when the connection steps all succeeded.
                if(ValidarImpressao){
                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusPrint.setText("");
                        }});


                    // Three line breaks are added after the given text before encoding.
                    String msg = TextoImprimir+"\n\n\n";
                    try{
                        // Encoded with the ISO-8859-9 charset, one byte per character;
                        // String.getBytes replaces characters the charset cannot map with its
                        // replacement byte.
                        final byte[] b = msg.getBytes("ISO-8859-9");
                        // The whole message goes out in one write; any exception marks the run
                        // failed and is shown in the print status.
                        mmOutputStream.write(b);
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Texto enviado para a impressora!");
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#669900"));
                            }});

                    }catch(Exception e){
                        ValidarImpressao = false;
                        handler.post(new Runnable() {
                            public void run() {
                                campoPrint_StatusPrint.setText(campoPrint_StatusPrint.getText().toString() + "Erro ao imprimir:\n"+ e.toString() );
                                campoPrint_StatusPrint.setTextColor(Color.parseColor("#990000"));
                            }});

                    }
                }

                // stopWorker is set and the reader joined before the streams close, so the reader
                // is not polling a closed input stream; join returns once its loop sees the flag.
                try{
                    stopWorker = true;
                    if (workerThread != null) workerThread.join();
                    // Each resource is closed only if it was opened, so a run that failed early
                    // skips the streams.
                    if(mmOutputStream != null) mmOutputStream.close();
                    if(mmInputStream != null) mmInputStream.close();
                    // The socket is closed and dropped whether or not it connected.
                    if(mmSocket != null) {
                        mmSocket.close();
                        // Nulling the socket leaves no stale socket for the next run.
                        mmSocket = null;
                    }
                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString()+"\nConexão cancelada");
                        }});

                }catch(Exception e){
                    // A failure while closing also marks the run failed, which switches the final
                    // dialog to the error one.
                    ValidarImpressao = false;
                    final Exception ex = e;
                    handler.post(new Runnable() {
                        public void run() {
                            campoPrint_StatusConexao.setText(campoPrint_StatusConexao.getText().toString()+"Erro ao encerrar a conexão: "+ ex.toString() );
                        }});

                }


                // The flag is read after the reader was joined, so a read error on the reader
                // thread also leads to the error branch.
                if(ValidarImpressao) {
                    // Success: shows the success dialog, then after 500 ms closes both it and the
                    // status panel.
                    load.dismiss();
                    handler.post(new Runnable() {
                        public void run() {
                            dialog_Impressao_OK.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog_Impressao_OK.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_Impressao_OK.setContentView(R.layout.custom_impressao_ok);
                            dialog_Impressao_OK.setCancelable(true);
                            dialog_Impressao_OK.show();
                        }});

                    try {
                        Thread.sleep(500);
                        handler.post(new Runnable() {
                            public void run() {
                                dialog.dismiss();
                                dialog_Impressao_OK.dismiss();
                            }});

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else{
                    // Failure: shows the error dialog for 2000 ms but leaves the status panel open
                    // so its messages can be read.
                    load.dismiss();
                    handler.post(new Runnable() {
                        public void run() {
                            dialog_Impressao_Erro.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog_Impressao_Erro.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            dialog_Impressao_Erro.setContentView(R.layout.custom_impressao_erro);
                            dialog_Impressao_Erro.setCancelable(true);
                            dialog_Impressao_Erro.show();
                        }});

                    try {
                        Thread.sleep(2000);
                        handler.post(new Runnable() {
                            public void run() {
                                dialog_Impressao_Erro.dismiss();
                            }});

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        };
        // The whole sequence runs off the UI thread because connect and write block.
        Thread Thread_print = new Thread(r);
        Thread_print.start();
    }
    //----------------------------------------------------------------------------------------------


    //----------------------------------------------------------------------------------------------
    public void beginListenForData(final Handler handler, final TextView CampoStatusPrint) {
        // Resets the shared read state and starts the reader thread, which must happen after
        // mmInputStream is opened because the loop reads from it.
        try{
            stopWorker = false;
            readBufferPosition = 0;
            readBuffer = new byte[1024];
            workerThread = new Thread(new Runnable() {
                public void run() {
                    // Polls available() without waiting, so the loop keeps spinning until
                    // stopWorker is set or the thread is interrupted.
                    while (!Thread.currentThread().isInterrupted() && !stopWorker) {
                        try {
                            // Reads only what is already buffered, so read gets at most
                            // bytesAvailable bytes here.
                            int bytesAvailable = mmInputStream.available();
                            if (bytesAvailable > 0) {
                                byte[] packetBytes = new byte[bytesAvailable];
                                mmInputStream.read(packetBytes);
                                for (int i = 0; i < bytesAvailable; i++) {
                                    byte b = packetBytes[i];
                                    // Each newline byte ends one reply line; for a reply of bytes
                                    // O, K, newline, the first two go to positions 0 and 1, then
                                    // the newline copies 2 bytes, resets the position to 0 and
                                    // posts one status line.
                                    if (b == '\n') {
                                        byte[] encodedBytes = new byte[readBufferPosition];
                                        System.arraycopy(readBuffer, 0, encodedBytes, 0, encodedBytes.length);
                                        new String(encodedBytes, "US-ASCII");

                                        // Resetting here starts the next line at the buffer start,
                                        // so lines never mix.
                                        readBufferPosition = 0;

                                        handler.post(new Runnable() {
                                            public void run() {
                                                // One status line is added per newline received.
                                                CampoStatusPrint.setText(CampoStatusPrint.getText().toString() + "\nEnviado dados para impressora!");

                                            }
                                        });
                                    } else {
                                        // More than 1024 bytes without a newline overruns the
                                        // buffer; the exception is caught below and stops the
                                        // reader.
                                        readBuffer[readBufferPosition++] = b;
                                    }
                                }
                            }
                        }catch (Exception e) {
                            // A read error marks the run failed and sets stopWorker so the loop
                            // ends after this pass.
                            ValidarImpressao = false;
                            stopWorker = true;
                            final Exception ex = e;
                            handler.post(new Runnable() {
                                public void run() {
                                    CampoStatusPrint.setText(CampoStatusPrint.getText().toString() +"\nErro na função: beginListenForData\n"+ex.toString());
                                }
                            });
                        }
                    }
                }
            });
            // Starting the thread is the last step; the method returns at once and the print
            // thread goes on to write.
            workerThread.start();
        }catch (Exception e) {
            // A failure while setting up the reader marks the run failed and is reported in the
            // print status.
            ValidarImpressao = false;
            final Exception ex = e;
            handler.post(new Runnable() {
                public void run() {
                    CampoStatusPrint.setText(CampoStatusPrint.getText().toString() +"\nErro geral na função: beginListenForData\n"+ex.toString());
                }
            });
        }

    }
    //----------------------------------------------------------------------------------------------



}//FIM DA ACTIVITY
